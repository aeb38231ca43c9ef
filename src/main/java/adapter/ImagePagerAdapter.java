/*
 * Feeds a ViewPager with one page per image path, where each page is an inflated layout whose
 * image view Glide fills. Pages are keyed by their own view: instantiateItem adds that view to the
 * container and returns it, and destroyItem removes the same object.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.R;

public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<String> paths;
    @SuppressLint("WrongConstant")
    public ImagePagerAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
        // The inflater is fetched once here and reused for every page.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so comparing by
        // identity is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page counts as
        // gone and is rebuilt from paths, which reloads the images of all live pages.
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching and then added by hand. The same view object is the key that
        // destroyItem() removes later.
        View itemView = inflater.inflate(R.layout.pager_item, container, false);
        com.bumptech.glide.DrawableTypeRequest<String> withRVCacheKey = com.bumptech.glide.Glide.with(context).load(paths.get(position));
        // The placeholder shows until the image at this path has loaded.
        withRVCacheKey.placeholder(R.drawable.ic_small_logo);
        withRVCacheKey.into((ImageView) itemView.findViewById(R.id.imageView));
        container.addView(itemView);
        return itemView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so this cast always holds.
        container.removeView((View) object);
    }
}
