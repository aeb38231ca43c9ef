/*
 * Shows one tabbed screen that pages through 37 fragment lists, each page paired with a title
 * string. onCreate inflates the layout and finds the pager, the tab strip and the back arrow.
 * setupViewPager then fills the adapter's fragment and title lists in step and attaches the
 * adapter, after which setupWithViewPager builds the tabs and each tab, indexed 0 to 36, gets its
 * own inflated MyTextView as its title. That order is required, because tabs exist only once the
 * pager has an adapter, and binding by index assumes the tab order matches the adapter order. The
 * options menu hides the save item and sends share and rate to AppApplication helpers.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import adapter.FragmentTabAdapter;

import app.listeners.CollectionBackClickListener;
import app.listeners.CollectionBackListener;

import util.FileNameUtils;

import app.media.browse.AudioListFragment;
import app.media.browse.AudioListFragment2;
import app.media.browse.AudioListFragment3;
import app.media.browse.AudioListFragment4;
import app.media.browse.AudioListFragment5;
import app.media.browse.AudioLibraryFragment;
import app.media.browse.AudioLibraryFragment2;
import app.media.browse.AudioMixListFragment;
import app.media.browse.AudioOnlyListFragment;
import app.media.browse.EffectListFragment;
import app.media.browse.FrameGridFragment;
import app.media.browse.FrameListFragment;
import app.media.browse.FrameThumbnailFragment;
import app.media.browse.GifListFragment;
import app.media.browse.ImageListFragment;
import app.media.browse.JoinVideoListFragment;
import app.media.browse.MediaListFragment;
import app.media.browse.OtherVideoListFragment;
import app.media.browse.PrimaryAudioListFragment;
import app.media.browse.SecondaryAudioListFragment;
import app.media.browse.ShowCreatedFramesFragment;
import app.media.browse.VideoListFragment;
import app.media.browse.VideoListFragment1;
import app.media.browse.VideoListFragment2;
import app.media.browse.VideoListFragment22;
import app.media.browse.VideoListFragment3;
import app.media.browse.VideoListFragment4;
import app.media.browse.VideoListFragment5;
import app.media.browse.VideoListFragment6;
import app.media.browse.VideoListFragment7;

public class CollectionActivity extends AppCompatActivity {
    /**
     * Both this field and backArrow are looked up from R.id.back_arrow, so they refer to the same
     * view.
     */
    public ImageView backArrowButton;
    public ImageView backArrow;
    /**
     * Created in setupViewPager; its fragmentList and titleList are filled in parallel, so
     * position n in each list belongs to page n.
     */
    public FragmentTabAdapter pagerAdapter;
    public TabLayout tabLayout;
    /**
     * Receives the adapter in setupViewPager and is then handed to tabLayout, which takes its tab
     * count and order from it.
     */
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must contain back_arrow, viewpager and tablayout, because every lookup below
        // and every later call on these fields depends on those ids.
        setContentView(R.layout.activity_collection);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extras.getString("show_type");
        }
        // An exception from any of these lookups is caught and onCreate continues; a field not yet
        // assigned at that point stays null for the calls that follow.
        try {
            this.backArrow = (ImageView) findViewById(R.id.back_arrow);
            this.viewPager = (ViewPager) findViewById(R.id.viewpager);
            this.tabLayout = (TabLayout) findViewById(R.id.tablayout);
            backArrowButton = (ImageView) findViewById(R.id.back_arrow);
        } catch (Exception e) {
            e.getStackTrace();
        }
        // Must run before setupWithViewPager, because the tab strip reads its pages from the
        // adapter, and the binding below addresses tabs by index, which only works once those tabs
        // exist.
        setupViewPager(this.viewPager);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // A limit of 38 pages on each side exceeds the largest distance between any two of the 37
        // pages (36), so every page, once created, stays attached instead of being torn down when
        // the user swipes far away from it.
        this.viewPager.setOffscreenPageLimit(38);
        // Local alias of the field, passed to every bindTabTitle call below.
        TabLayout tabLayout = this.tabLayout;
        // Each tab gets its own custom title view
        MyTextView tabView = (MyTextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        // Index 0 pairs R.string.join_audio with the first adapter entry. Every later call uses
        // the next index and the title added at the same position in setupViewPager; for example,
        // index 9 goes with mix_audio and AudioListFragment5.
        TabLayout.Tab tw = FileNameUtils.bindTabTitle(this, R.string.join_audio, tabView, tabLayout, 0);
        // The view inflated just above becomes the custom view of the tab returned for that index,
        // so it is what that tab shows.
        tw.setCustomView(tabView);
        // Each following title view comes from util.AppHelpers.inflateNextTab, given the previous
        // tab and the same custom_tab layout. As with the first view, the cast requires the result
        // to be a MyTextView, or onCreate ends with a ClassCastException.
        MyTextView tabView2 = (MyTextView) util.AppHelpers.inflateNextTab(tw, this, R.layout.custom_tab, null);
        TabLayout.Tab tw2 = FileNameUtils.bindTabTitle(this, R.string.cut_audio, tabView2, tabLayout, 1);
        tw2.setCustomView(tabView2);
        MyTextView tabView3 = (MyTextView) util.AppHelpers.inflateNextTab(tw2, this, R.layout.custom_tab, null);
        TabLayout.Tab tw3 = FileNameUtils.bindTabTitle(this, R.string.convert_audio, tabView3, tabLayout, 2);
        tw3.setCustomView(tabView3);
        MyTextView tabView4 = (MyTextView) util.AppHelpers.inflateNextTab(tw3, this, R.layout.custom_tab, null);
        TabLayout.Tab tw4 = FileNameUtils.bindTabTitle(this, R.string.omit_audio, tabView4, tabLayout, 3);
        tw4.setCustomView(tabView4);
        MyTextView tabView5 = (MyTextView) util.AppHelpers.inflateNextTab(tw4, this, R.layout.custom_tab, null);
        TabLayout.Tab tw5 = FileNameUtils.bindTabTitle(this, R.string.split_audio, tabView5, tabLayout, 4);
        tw5.setCustomView(tabView5);
        MyTextView tabView6 = (MyTextView) util.AppHelpers.inflateNextTab(tw5, this, R.layout.custom_tab, null);
        TabLayout.Tab tw6 = FileNameUtils.bindTabTitle(this, R.string.bitrate_audio, tabView6, tabLayout, 5);
        tw6.setCustomView(tabView6);
        MyTextView tabView7 = (MyTextView) util.AppHelpers.inflateNextTab(tw6, this, R.layout.custom_tab, null);
        TabLayout.Tab tw7 = FileNameUtils.bindTabTitle(this, R.string.speed_audio, tabView7, tabLayout, 6);
        tw7.setCustomView(tabView7);
        MyTextView tabView8 = (MyTextView) util.AppHelpers.inflateNextTab(tw7, this, R.layout.custom_tab, null);
        TabLayout.Tab tw8 = FileNameUtils.bindTabTitle(this, R.string.reverse_audio, tabView8, tabLayout, 7);
        tw8.setCustomView(tabView8);
        MyTextView tabView9 = (MyTextView) util.AppHelpers.inflateNextTab(tw8, this, R.layout.custom_tab, null);
        TabLayout.Tab tw9 = FileNameUtils.bindTabTitle(this, R.string.video_to_audio, tabView9, tabLayout, 8);
        tw9.setCustomView(tabView9);
        MyTextView tabView10 = (MyTextView) util.AppHelpers.inflateNextTab(tw9, this, R.layout.custom_tab, null);
        TabLayout.Tab tw10 = FileNameUtils.bindTabTitle(this, R.string.mix_audio, tabView10, tabLayout, 9);
        tw10.setCustomView(tabView10);
        MyTextView tabView11 = (MyTextView) util.AppHelpers.inflateNextTab(tw10, this, R.layout.custom_tab, null);
        TabLayout.Tab tw11 = FileNameUtils.bindTabTitle(this, R.string.text_to_speech, tabView11, tabLayout, 10);
        tw11.setCustomView(tabView11);
        MyTextView tabView12 = (MyTextView) util.AppHelpers.inflateNextTab(tw11, this, R.layout.custom_tab, null);
        // Index 11 starts the image titles; adapter positions 11 to 13 hold FrameListFragment,
        // FrameGridFragment and ImageListFragment.
        TabLayout.Tab tw12 = FileNameUtils.bindTabTitle(this, R.string.image_effect, tabView12, tabLayout, 11);
        tw12.setCustomView(tabView12);
        MyTextView tabView13 = (MyTextView) util.AppHelpers.inflateNextTab(tw12, this, R.layout.custom_tab, null);
        TabLayout.Tab tw13 = FileNameUtils.bindTabTitle(this, R.string.pano_swipe, tabView13, tabLayout, 12);
        tw13.setCustomView(tabView13);
        MyTextView tabView14 = (MyTextView) util.AppHelpers.inflateNextTab(tw13, this, R.layout.custom_tab, null);
        TabLayout.Tab tw14 = FileNameUtils.bindTabTitle(this, R.string.image_stitch, tabView14, tabLayout, 13);
        tw14.setCustomView(tabView14);
        MyTextView tabView15 = (MyTextView) util.AppHelpers.inflateNextTab(tw14, this, R.layout.custom_tab, null);
        TabLayout.Tab tw15 = FileNameUtils.bindTabTitle(this, R.string.slide_show, tabView15, tabLayout, 14);
        tw15.setCustomView(tabView15);
        MyTextView tabView16 = (MyTextView) util.AppHelpers.inflateNextTab(tw15, this, R.layout.custom_tab, null);
        // Index 15 starts the video titles and lines up with VideoListFragment3 at the same
        // adapter position.
        TabLayout.Tab tw16 = FileNameUtils.bindTabTitle(this, R.string.join_video, tabView16, tabLayout, 15);
        tw16.setCustomView(tabView16);
        MyTextView tabView17 = (MyTextView) util.AppHelpers.inflateNextTab(tw16, this, R.layout.custom_tab, null);
        TabLayout.Tab tw17 = FileNameUtils.bindTabTitle(this, R.string.cut_video, tabView17, tabLayout, 16);
        tw17.setCustomView(tabView17);
        MyTextView tabView18 = (MyTextView) util.AppHelpers.inflateNextTab(tw17, this, R.layout.custom_tab, null);
        TabLayout.Tab tw18 = FileNameUtils.bindTabTitle(this, R.string.convert_video, tabView18, tabLayout, 17);
        tw18.setCustomView(tabView18);
        MyTextView tabView19 = (MyTextView) util.AppHelpers.inflateNextTab(tw18, this, R.layout.custom_tab, null);
        TabLayout.Tab tw19 = FileNameUtils.bindTabTitle(this, R.string.omit_video, tabView19, tabLayout, 18);
        tw19.setCustomView(tabView19);
        MyTextView tabView20 = (MyTextView) util.AppHelpers.inflateNextTab(tw19, this, R.layout.custom_tab, null);
        TabLayout.Tab tw20 = FileNameUtils.bindTabTitle(this, R.string.split_video, tabView20, tabLayout, 19);
        tw20.setCustomView(tabView20);
        MyTextView tabView21 = (MyTextView) util.AppHelpers.inflateNextTab(tw20, this, R.layout.custom_tab, null);
        TabLayout.Tab tw21 = FileNameUtils.bindTabTitle(this, R.string.speed_video, tabView21, tabLayout, 20);
        tw21.setCustomView(tabView21);
        MyTextView tabView22 = (MyTextView) util.AppHelpers.inflateNextTab(tw21, this, R.layout.custom_tab, null);
        TabLayout.Tab tw22 = FileNameUtils.bindTabTitle(this, R.string.mute_video, tabView22, tabLayout, 21);
        tw22.setCustomView(tabView22);
        MyTextView tabView23 = (MyTextView) util.AppHelpers.inflateNextTab(tw22, this, R.layout.custom_tab, null);
        TabLayout.Tab tw23 = FileNameUtils.bindTabTitle(this, R.string.extract_frame, tabView23, tabLayout, 22);
        tw23.setCustomView(tabView23);
        MyTextView tabView24 = (MyTextView) util.AppHelpers.inflateNextTab(tw23, this, R.layout.custom_tab, null);
        TabLayout.Tab tw24 = FileNameUtils.bindTabTitle(this, R.string.resize_video, tabView24, tabLayout, 23);
        tw24.setCustomView(tabView24);
        MyTextView tabView25 = (MyTextView) util.AppHelpers.inflateNextTab(tw24, this, R.layout.custom_tab, null);
        TabLayout.Tab tw25 = FileNameUtils.bindTabTitle(this, R.string.gif, tabView25, tabLayout, 24);
        tw25.setCustomView(tabView25);
        MyTextView tabView26 = (MyTextView) util.AppHelpers.inflateNextTab(tw25, this, R.layout.custom_tab, null);
        TabLayout.Tab tw26 = FileNameUtils.bindTabTitle(this, R.string.video_thumb, tabView26, tabLayout, 25);
        tw26.setCustomView(tabView26);
        MyTextView tabView27 = (MyTextView) util.AppHelpers.inflateNextTab(tw26, this, R.layout.custom_tab, null);
        TabLayout.Tab tw27 = FileNameUtils.bindTabTitle(this, R.string.combine_video_full, tabView27, tabLayout, 26);
        tw27.setCustomView(tabView27);
        MyTextView tabView28 = (MyTextView) util.AppHelpers.inflateNextTab(tw27, this, R.layout.custom_tab, null);
        TabLayout.Tab tw28 = FileNameUtils.bindTabTitle(this, R.string.rotate_video_full, tabView28, tabLayout, 27);
        tw28.setCustomView(tabView28);
        MyTextView tabView29 = (MyTextView) util.AppHelpers.inflateNextTab(tw28, this, R.layout.custom_tab, null);
        TabLayout.Tab tw29 = FileNameUtils.bindTabTitle(this, R.string.mirror_effect, tabView29, tabLayout, 28);
        tw29.setCustomView(tabView29);
        MyTextView tabView30 = (MyTextView) util.AppHelpers.inflateNextTab(tw29, this, R.layout.custom_tab, null);
        // Indices 29 to 36 all map to EffectListFragment pages, which differ only by the key
        // passed to their constructor; index 29 goes with "effect" and index 36 with
        // "color_effect".
        TabLayout.Tab tw30 = FileNameUtils.bindTabTitle(this, R.string.video_effect, tabView30, tabLayout, 29);
        tw30.setCustomView(tabView30);
        MyTextView tabView31 = (MyTextView) util.AppHelpers.inflateNextTab(tw30, this, R.layout.custom_tab, null);
        TabLayout.Tab tw31 = FileNameUtils.bindTabTitle(this, R.string.black_white_video, tabView31, tabLayout, 30);
        tw31.setCustomView(tabView31);
        MyTextView tabView32 = (MyTextView) util.AppHelpers.inflateNextTab(tw31, this, R.layout.custom_tab, null);
        TabLayout.Tab tw32 = FileNameUtils.bindTabTitle(this, R.string.video_volume, tabView32, tabLayout, 31);
        tw32.setCustomView(tabView32);
        MyTextView tabView33 = (MyTextView) util.AppHelpers.inflateNextTab(tw32, this, R.layout.custom_tab, null);
        TabLayout.Tab tw33 = FileNameUtils.bindTabTitle(this, R.string.reverse_video_full, tabView33, tabLayout, 32);
        tw33.setCustomView(tabView33);
        MyTextView tabView34 = (MyTextView) util.AppHelpers.inflateNextTab(tw33, this, R.layout.custom_tab, null);
        TabLayout.Tab tw34 = FileNameUtils.bindTabTitle(this, R.string.add_music, tabView34, tabLayout, 33);
        tw34.setCustomView(tabView34);
        MyTextView tabView35 = (MyTextView) util.AppHelpers.inflateNextTab(tw34, this, R.layout.custom_tab, null);
        TabLayout.Tab tw35 = FileNameUtils.bindTabTitle(this, R.string.crop_video_full, tabView35, tabLayout, 34);
        tw35.setCustomView(tabView35);
        MyTextView tabView36 = (MyTextView) util.AppHelpers.inflateNextTab(tw35, this, R.layout.custom_tab, null);
        TabLayout.Tab tw36 = FileNameUtils.bindTabTitle(this, R.string.replace_audio, tabView36, tabLayout, 35);
        tw36.setCustomView(tabView36);
        MyTextView tabView37 = (MyTextView) util.AppHelpers.inflateNextTab(tw36, this, R.layout.custom_tab, null);
        // Index 36 is the last page. Adding a page needs a new fragment and title at the same
        // position in setupViewPager plus another binding here with index 37. The offscreen limit
        // above keeps every page alive for up to 39 pages.
        TabLayout.Tab tw37 = FileNameUtils.bindTabTitle(this, R.string.color_effect, tabView37, tabLayout, 36);
        tw37.setCustomView(tabView37);
        // Both calls target the view from R.id.back_arrow. A View holds one click listener, so
        // CollectionBackClickListener, set last, is the one that receives clicks.
        backArrowButton.setOnClickListener(new CollectionBackListener(this));
        this.backArrow.setOnClickListener(new CollectionBackClickListener(this));
    }

    /**
     * Builds the adapter on the support fragment manager and fills its two public lists in step,
     * one fragment and one title per page, then attaches it to the pager. The position of each
     * pair fixes the tab index bound in onCreate, so adding, removing or reordering an entry must
     * be matched by the corresponding bindTabTitle call.
     */
    private void setupViewPager(ViewPager viewPager) {
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        // Stored in the field before filling, so the rest of this method and onCreate work on the
        // same adapter instance.
        this.pagerAdapter = fragmentTabAdapter;
        // Page 0. Each title is read from resources as it is added, so it uses the configuration
        // that is current when the activity is created.
        fragmentTabAdapter.fragmentList.add(new AudioListFragment3());
        fragmentTabAdapter.titleList.add(getResources().getString(R.string.join_audio));
        this.pagerAdapter.fragmentList.add(new AudioMixListFragment());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.cut_audio));
        this.pagerAdapter.fragmentList.add(new AudioListFragment4());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.convert_audio));
        this.pagerAdapter.fragmentList.add(new AudioLibraryFragment());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.omit_audio));
        this.pagerAdapter.fragmentList.add(new PrimaryAudioListFragment());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.split_audio));
        this.pagerAdapter.fragmentList.add(new AudioListFragment2());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.bitrate_audio));
        this.pagerAdapter.fragmentList.add(new AudioLibraryFragment2());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.speed_audio));
        this.pagerAdapter.fragmentList.add(new SecondaryAudioListFragment());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.reverse_audio));
        this.pagerAdapter.fragmentList.add(new AudioListFragment());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.video_to_audio));
        this.pagerAdapter.fragmentList.add(new AudioListFragment5());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.mix_audio));
        this.pagerAdapter.fragmentList.add(new AudioOnlyListFragment());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.text_to_speech));
        this.pagerAdapter.fragmentList.add(new FrameListFragment());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.image_effect));
        this.pagerAdapter.fragmentList.add(new FrameGridFragment());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.pano_swipe));
        this.pagerAdapter.fragmentList.add(new ImageListFragment());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.image_stitch));
        // Page 14, titled slide_show, is the first video page. Pages 0 to 28 each use a different
        // fragment class, while pages 29 to 36 reuse one class with a key.
        this.pagerAdapter.fragmentList.add(new VideoListFragment());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.slide_show));
        this.pagerAdapter.fragmentList.add(new VideoListFragment3());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.join_video));
        this.pagerAdapter.fragmentList.add(new VideoListFragment7());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.cut_video));
        this.pagerAdapter.fragmentList.add(new VideoListFragment5());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.convert_video));
        this.pagerAdapter.fragmentList.add(new JoinVideoListFragment());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.omit_video));
        this.pagerAdapter.fragmentList.add(new MediaListFragment());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.split_video));
        this.pagerAdapter.fragmentList.add(new VideoListFragment1());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.speed_video));
        this.pagerAdapter.fragmentList.add(new OtherVideoListFragment());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.mute_video));
        this.pagerAdapter.fragmentList.add(new ShowCreatedFramesFragment());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.extract_frame));
        this.pagerAdapter.fragmentList.add(new VideoListFragment22());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.resize_video));
        this.pagerAdapter.fragmentList.add(new GifListFragment());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.gif));
        this.pagerAdapter.fragmentList.add(new FrameThumbnailFragment());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.video_thumb));
        this.pagerAdapter.fragmentList.add(new VideoListFragment2());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.combine_video_full));
        this.pagerAdapter.fragmentList.add(new VideoListFragment6());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.rotate_video_full));
        this.pagerAdapter.fragmentList.add(new VideoListFragment4());
        this.pagerAdapter.titleList.add(getResources().getString(R.string.mirror_effect));
        // Pages 29 to 36 are EffectListFragment instances told apart only by the string key given
        // to the constructor, paired here with titles from video_effect through color_effect.
        this.pagerAdapter.fragmentList.add(new EffectListFragment("effect"));
        this.pagerAdapter.titleList.add(getResources().getString(R.string.video_effect));
        this.pagerAdapter.fragmentList.add(new EffectListFragment("black_white"));
        this.pagerAdapter.titleList.add(getResources().getString(R.string.black_white_video));
        this.pagerAdapter.fragmentList.add(new EffectListFragment("volume"));
        this.pagerAdapter.titleList.add(getResources().getString(R.string.video_volume));
        this.pagerAdapter.fragmentList.add(new EffectListFragment("reverse"));
        this.pagerAdapter.titleList.add(getResources().getString(R.string.reverse_video_full));
        this.pagerAdapter.fragmentList.add(new EffectListFragment("add_music"));
        this.pagerAdapter.titleList.add(getResources().getString(R.string.add_music));
        this.pagerAdapter.fragmentList.add(new EffectListFragment("crop_video"));
        this.pagerAdapter.titleList.add(getResources().getString(R.string.crop_video_full));
        this.pagerAdapter.fragmentList.add(new EffectListFragment("replace_audio"));
        this.pagerAdapter.titleList.add(getResources().getString(R.string.replace_audio));
        this.pagerAdapter.fragmentList.add(new EffectListFragment("color_effect"));
        this.pagerAdapter.titleList.add(getResources().getString(R.string.color_effect));
        // Attached only after all 37 pairs are added, so the pager, and the tab strip later built
        // from it in onCreate, see the full list at once.
        viewPager.setAdapter(this.pagerAdapter);
    }

    /**
     * Inflates other_menu but hides action_savefile, so that item never appears on this screen.
     * Returning true lets the menu show.
     */
    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.other_menu, menu);
        menu.findItem(R.id.action_savefile).setVisible(false);
        return true;
    }

    /**
     * Home is consumed with no action, rate opens the store listing, share calls
     * AppApplication.shareApp, and any other id goes to the superclass. The rate test is negated,
     * so the store call at the end runs only when the id equals action_rate.
     */
    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Returning true marks the home press as handled, so the superclass never processes it.
        if (itemId == android.R.id.home) {
            return true;
        }
        if (itemId != R.id.action_rate) {
            if (itemId == R.id.action_share) {
                AppApplication.shareApp(this);
                return true;
            }
            return super.onOptionsItemSelected(menuItem);
        }
        AppApplication.openPlayStoreListing(this);
        return true;
    }

    /**
     * The lifecycle overrides below only call through to the superclass and add no behaviour of
     * their own.
     */
    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
    }
}
