/*
 * Robolectric test that opens ImageGalleryActivity with two Img objects in the serializable
 * "images" extra. It clicks the delete view and then the close view, and checks that the activity
 * set RESULT_OK with a result intent whose "images" extra holds exactly one entry.
 */
package com.core.cameragallery.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.core.cameragallery.R;
import com.core.cameragallery.modals.Img;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityTest {

    @Test
    public void deletingTheLastOfTwoPhotosReturnsTheOtherOnClose() {
        ArrayList<Img> images = new ArrayList<>();
        images.add(new Img("", "", "/data/claim/a.jpg", "", true));
        images.add(new Img("", "", "/data/claim/b.jpg", "", true));
        Intent intent = new Intent().putExtra("images", images);
        ActivityController<ImageGalleryActivity> controller = Robolectric.buildActivity(ImageGalleryActivity.class, intent);
        // The theme is applied to the not-yet-created activity so that it is in place before
        // setup() drives onCreate and inflates the layout.
        controller.get().setTheme(R.style.componentkit_theme);
        ImageGalleryActivity activity = controller.setup().get();

        // performClick calls the click listeners synchronously, so the delete has finished before
        // close is clicked and the result is read.
        activity.findViewById(R.id.delete).performClick();
        activity.findViewById(R.id.close).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Only the size of the returned list is asserted, so the cast's String element type is
        // never checked here.
        ArrayList<String> left = (ArrayList<String>) shadow.getResultIntent().getSerializableExtra("images");
        assertEquals(1, left.size());
    }
}
