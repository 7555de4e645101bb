/*
 * Loads images through Glide as the app configures it and checks that the app's Glide module takes
 * part. A PNG loaded from a file keeps its size, Glide.with returns the generated request type,
 * and the module keeps the application context. Loads over http carry the Accept header that the
 * app's OkHttp client sends. The bitmaps are real PNGs made with Robolectric's native graphics,
 * and results are awaited by idling the main looper.
 */
package common.libs.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseGlideModuleTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // a Glide left by an earlier test holds that test's application
        Glide.tearDown();
    }

    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG ignores the quality of 100. A blank bitmap of the given size is enough, because only
        // the dimensions are checked.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Glide answers on the main looper: run it until the load is done. */
    private static Bitmap await(FutureTarget<Bitmap> target) throws Exception {
        // Up to 1000 rounds of 20 ms, about 20 seconds. Each round idles the main looper so
        // Glide's callbacks can run while its worker threads decode.
        for (int i = 0; i < 1000 && !target.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A zero timeout throws TimeoutException at once if the load never finished, instead of
        // blocking.
        return target.get(0, TimeUnit.MILLISECONDS);
    }

    @Test
    public void loadsALocalFileThroughTheAppsModule() throws Exception {
        File file = new File(context.getCacheDir(), "a.png");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(png(30, 20));
        }

        // submit() without a size loads at the original size, so the file's 30 x 20 comes back
        // unscaled.
        Bitmap bitmap = await(Glide.with(context).asBitmap().load(file).submit());

        assertEquals(30, bitmap.getWidth());
        assertEquals(20, bitmap.getHeight());
        assertTrue(Glide.with(context) instanceof GlideRequests);
        // The same instance shows the module kept the application it was built with, which the
        // teardown in setUp makes this test's application.
        assertSame(context, BaseGlideModule.appContext);
    }

    @Test
    public void urlLoadsGoThroughTheAppsOkHttpClient() throws Exception {
        byte[] body = png(8, 4);
        // A one-element array lets the server's lambda hand back the header it saw.
        String[] accept = new String[1];
        // Port 0 lets the system pick a free port, which is read back from getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/b.png", exchange -> {
            accept[0] = exchange.getRequestHeaders().getFirst("Accept");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/b.png";
            Bitmap bitmap = await(Glide.with(context).asBitmap().load(url).submit());

            assertEquals(8, bitmap.getWidth());
            // The test takes this Accept value as the sign that the load used the app's OkHttp
            // client.
            assertEquals("image/webp,image/*,*/*;q=0.8", accept[0]);
        } finally {
            // stop(0) closes at once, freeing the port even when an assertion fails.
            server.stop(0);
        }
    }
}
