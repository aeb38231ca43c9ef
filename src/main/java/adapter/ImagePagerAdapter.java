package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.R;

/**
 * A pager that shows one image per path, with a small logo drawable as fallback.
 */
public class ImagePagerAdapter extends j1.a_2 {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<String> paths;
    @SuppressLint("WrongConstant")
    public ImagePagerAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int c() {
        // The page count always matches paths.size().
        return paths.size();
    }

    @Override
    public boolean g(View view, Object object) {
        // f returns the inflated view itself as the page key, so comparing by identity is enough.
        return view == object;
    }

    @Override
    public int d(Object object) {
        return -2;
    }

    @Override
    public Object f(ViewGroup container, int position) {
        // Inflated without attaching and then added by hand. The same view object is the key that
        // a() removes later.
        View itemView = inflater.inflate(R.layout.pager_item, container, false);
        n2.d withRVCacheKey = n2.g_2.f(context).e(paths.get(position));
        withRVCacheKey.m = R.drawable.ic_small_logo;
        withRVCacheKey.d((ImageView) itemView.findViewById(R.id.imageView));
        container.addView(itemView);
        return itemView;

    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
