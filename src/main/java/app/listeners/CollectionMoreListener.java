/*
 * Click handler that opens the collection screen from the new-collection screen, passing a
 * "show_type" extra of "more" so the target screen can tell how it was opened.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CollectionActivity;
import jp.gartenia.android.video_editor_pro.Activity.NewCollectionActivity;

public class CollectionMoreListener implements View.OnClickListener {
    public final NewCollectionActivity activity;

    public CollectionMoreListener(NewCollectionActivity newCollectionActivity) {
        this.activity = newCollectionActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CollectionActivity.class);
        intent.putExtra("show_type", "more");
        activity.startActivity(intent);
    }
}
