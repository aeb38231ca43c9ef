package jp.gartenia.android.video_editor_pro.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import jp.gartenia.android.video_editor_pro.R;

import app.listeners.CollectionAudioListener;
import app.listeners.CollectionMoreListener;
import app.listeners.NewCollectionBackListener;

/**
 * Entry to the saved files ("save file" menu item): back, the audio collection, or all the
 * collections ("more"); both open CollectionActivity with the matching show_type.
 */
public class NewCollectionActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_collection);
        findViewById(R.id.back_arrow).setOnClickListener(new NewCollectionBackListener(this));
        findViewById(R.id.audio_collection).setOnClickListener(new CollectionAudioListener(this));
        findViewById(R.id.more_collection).setOnClickListener(new CollectionMoreListener(this));
    }
}
