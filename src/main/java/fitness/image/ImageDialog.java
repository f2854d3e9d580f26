/*
 * Shows one image full screen in a dialog. The caller sets the image path; when the dialog is
 * created, it builds a GonImageView that fills the window, makes it the content, and asks the
 * shared ImageLoader to load the path into it. Any key event closes it.
 */
package fitness.image;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.base.ui.PresenterDialog;
import app.util.image.ImageLoader;

import com.dalsaria.gonzalez.view.GonImageView;

public class ImageDialog extends PresenterDialog {
    public GonImageView imageView;
    public String imagePath;


    public ImageDialog(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Every key event dismisses the dialog before normal dispatch.
        dismiss();
        return super.dispatchKeyEvent(event);
    }

    /**
     * Must be called before the dialog is created, because onCreate reads the path once to start
     * loading.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        imageView = new GonImageView(getContext());
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // A newly built view has no layout params yet, so MATCH_PARENT is supplied for both width
        // and height.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        imageView.setLayoutParams(layoutParams);
        setContentView(imageView);
        super.onCreate(savedInstanceState);
        ImageLoader.getInstance().loadImage(imagePath, imageView);
    }
}
