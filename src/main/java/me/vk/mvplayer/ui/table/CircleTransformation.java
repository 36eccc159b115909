package me.vk.mvplayer.ui.table;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops a picture to a circle, for the user and group pictures of the lists. The largest centred
 * square is kept; the corners outside the circle are transparent.
 */
public final class CircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Offsets centre the square. A 200x100 picture gives size 100, x 50 and y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap square = Bitmap.createBitmap(source, x, y, size, size);
        // Picasso expects the source to be recycled when a new bitmap is returned.
        if (square != source) {
            source.recycle();
        }
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // A float radius keeps odd sizes centred: a size of 101 gives 50.5.
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        // The square is only needed as the shader source. When it is the source itself, this also
        // recycles the source.
        square.recycle();
        return result;
    }

    @Override
    public String key() {
        // A constant key is enough because the transformation has no parameters. Picasso adds the
        // key to its cache key.
        return "circle";
    }
}
