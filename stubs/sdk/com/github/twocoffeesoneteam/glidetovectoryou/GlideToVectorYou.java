// Small replacement for GlideToVectorYou, which no registry serves: hands the image on to Glide,
// with an AndroidSVG decoder added to Glide's registry so SVG files load as well.
package com.github.twocoffeesoneteam.glidetovectoryou;

import android.app.Activity;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class GlideToVectorYou {
    private static Registry svgRegistry;

    public static void justLoadImage(Activity activity, Uri uri, ImageView imageView) {
        Registry registry = Glide.get(activity).getRegistry();
        if (registry != svgRegistry) {
            registry.append(InputStream.class, PictureDrawable.class, new SvgDecoder());
            svgRegistry = registry;
        }
        // A Picture can only be drawn in software.
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Glide.with(imageView).load(uri).into(imageView);
    }

    private static class SvgDecoder implements ResourceDecoder<InputStream, PictureDrawable> {
        @Override
        public boolean handles(InputStream source, Options options) {
            return true;
        }

        @Override
        public Resource<PictureDrawable> decode(InputStream source, int width, int height, Options options) throws IOException {
            try {
                return new SimpleResource<>(new PictureDrawable(SVG.getFromInputStream(source).renderToPicture()));
            } catch (SVGParseException e) {
                throw new IOException(e);
            }
        }
    }
}
