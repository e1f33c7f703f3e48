/*
 * Drives AerisAnimateHandler on Robolectric's main looper with three one-pixel frames, timed 600 s
 * before now, 300 s before now and 600 s after now. The title delegate records each frame's time
 * as seconds from now, and the step delegate records index/last index, so shown is a trace of what
 * was displayed. tick advances the looper clock and runs the frame changes due in that span. The
 * single test moves through playback, stop, manual steps and recycling in turn, and each stage
 * starts from the state the previous one left.
 */
package com.lannebex.aeris.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lannebex.aeris.tiles.AerisAmpAnimationInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AerisAnimateHandlerTest {
    private final List<String> shown = new ArrayList<>();

    private void tick(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsStopsStepsAndRecycles() {
        long now = System.currentTimeMillis() / 1000;
        List<AerisAmpAnimationInfo> frames = new ArrayList<>();
        for (long t : new long[] {now - 600, now - 300, now + 600})
            frames.add(new AerisAmpAnimationInfo(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), t));
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setVisibility(View.GONE);
        AerisAnimateHandler handler = new AerisAnimateHandler(frames, view);
        handler.setTitleDisplayDelegate((title, time) -> shown.add(title + (time.getTime() / 1000 - now)));
        handler.setStepDelegate((step, last) -> shown.add(step + "/" + last));

        // A second start while playing still yields one frame change per 500 ms tick, and the view
        // becomes visible.
        handler.start(500);
        handler.start(500);
        assertEquals(View.VISIBLE, view.getVisibility());
        tick(500);
        tick(500);
        assertEquals(List.of("-300", "1/2", "600", "2/2"), shown);
        // after the last frame the pause is the rate plus the end-frame time of 2000 ms
        tick(2499);
        assertEquals(4, shown.size());
        // The wrap back to frame 0 comes on exactly the 2500th millisecond, and frame 0's bitmap
        // is then on the view.
        tick(1);
        assertEquals(List.of("-600", "0/2"), shown.subList(4, 6));
        assertSame(frames.get(0).getBitmap(), ((BitmapDrawable) view.getDrawable()).getBitmap());

        shown.clear();
        handler.stop();
        // Within 10 s after stop, only one more frame change is recorded, which leaves frame 1 on
        // the view.
        tick(10000);
        assertEquals(2, shown.size());
        assertEquals("-300", shown.get(0));
        assertSame(frames.get(1).getBitmap(), ((BitmapDrawable) view.getDrawable()).getBitmap());

        shown.clear();
        handler.stepBackwards();
        // stepForward from the last frame wraps to frame 0, and setCurrentIndex shows the given
        // frame at once, firing both delegates.
        handler.stepForward();
        handler.setCurrentIndex(1);
        assertEquals(List.of("600", "2/2", "-600", "0/2", "-300", "1/2"), shown);

        handler.start(500);
        // recycle during playback hides the view and empties the caller's own frame list, and
        // later ticks show nothing more.
        handler.recycle();
        tick(3000);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(0, frames.size());
    }
}
