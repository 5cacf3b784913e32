package com.example.android.learnhindivocabulary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.devstudios.learnurdufromhindi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void showsTheLoadingImage() throws InterruptedException {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.imageView);
        // Glide decodes on its own threads and hands the drawable over on the main thread.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            // idle() runs the work that Glide posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // R.drawable.loading is the only GIF among the drawables.
        assertTrue(image.getDrawable() instanceof GifDrawable);
    }
}
