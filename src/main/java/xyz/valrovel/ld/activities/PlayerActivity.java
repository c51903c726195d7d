package xyz.valrovel.ld.activities;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.telratro.mediadroid.actions.IjkPlayer;
import com.telratro.vihosts.models.Vimedia;

import tv.danmaku.ijk.media.widget.IjkMediaController;

/**
 * Plays the stream of the media in the intent; the controller shows and hides the action bar
 * with itself.
 */
public class PlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Vimedia media = getIntent().getParcelableExtra(IjkPlayer.EXTRA_MEDIA);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        IjkMediaController controller = new IjkMediaController(this);
        controller.setSupportActionBar(getSupportActionBar());
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(media.streamUrl), media.headers);
        videoView.start();
    }
}
