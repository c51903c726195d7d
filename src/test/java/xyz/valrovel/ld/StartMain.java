/*
 * Runs as a test so MainActivity can start under Robolectric with native graphics. The proxy is
 * installed before the activity is built, and the main looper is idled so queued UI work finishes
 * before the decor view is drawn into a bitmap, written out and walked for its texts.
 */
package xyz.valrovel.ld;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import xyz.valrovel.ld.activities.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: launches MainActivity through the manifest's Application, saves the window as a PNG and prints
 * its texts. A local server that answers 404 stands as the HTTP proxy, so nothing reaches past this machine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {

    @Test
    public void start() throws Exception {
        MockWebServer proxy = new MockWebServer();
        // Every request gets 404, so any load the activity starts ends in an error response
        // instead of reaching the network.
        proxy.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        proxy.start();
        TestProxy.use(proxy);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file.getAbsolutePath());
        printTexts(root);
        proxy.shutdown();
    }

    /**
     * Depth-first walk that stops at any view that is not VISIBLE, so the children of hidden
     * groups are skipped. It prints non-empty TextView text and any content description, and one
     * view may print both.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view.getContentDescription() != null) {
            System.out.println("description: " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
