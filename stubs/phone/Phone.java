/*
 * Stand-in for the phone itself (not product code): it starts Snapsy's MainActivity under
 * Robolectric on a 1920x1080 landscape screen, with a back camera described, external storage
 * mounted and the stand-in GPU in place. It then draws frames and turns touches (screen pixels,
 * origin top-left, as a finger gives them) into MotionEvents on libGDX's view.
 *
 * Run as a test it is the start: mvn -q test -Dtest=Phone [-Dtouches=FILE], one touch a line:
 * tap X Y, down X Y, up X Y, drag X1 Y1 X2 Y2, wait MS.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import _module.CameraScreen._MainMode_CameraScreen;
import _module.HelpGuide.HelpGuideMain;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.QualeTra.Snapsy.MainActivity;
import com.QualeTra.Snapsy.Snapsy;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class Phone {

    public static final int WIDTH = 1920, HEIGHT = 1080;
    static final GL10 GL10_NONE = (GL10) Proxy.newProxyInstance(Phone.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> null);

    AndroidGraphics graphics;
    long downTime;

    /** Starts Snapsy on a phone with a back camera. */
    public static Phone start() throws Exception {
        return start(true);
    }

    /**
     * libGDX 0.9.9 loads natives that exist for x86-64 only, so on any other machine the caller
     * is skipped here.
     */
    public static Phone start(boolean withBackCamera) throws Exception {
        String arch = System.getProperty("os.arch");
        Assume.assumeTrue("libGDX 0.9.9 has no natives for " + arch, arch.equals("amd64") || arch.equals("x86_64"));
        if (withBackCamera) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            ShadowCamera.addCameraInfo(0, info);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(MainActivity.class).setup();

        Phone phone = new Phone();
        phone.graphics = (AndroidGraphics) Gdx.graphics;
        GL20 gpu = Gpu.create();
        for (String name : new String[] {"gl20", "gl"}) {
            Field field = AndroidGraphics.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(phone.graphics, gpu);
        }
        Gdx.gl = gpu;
        Gdx.gl20 = gpu;
        phone.graphics.onSurfaceCreated(GL10_NONE, null);
        phone.graphics.onSurfaceChanged(GL10_NONE, WIDTH, HEIGHT);
        phone.frame();
        return phone;
    }

    public void frame() {
        graphics.onDrawFrame(GL10_NONE);
        SystemClock.sleep(16);
        try {
            Thread.sleep(16);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Draws frames for ms milliseconds of wall-clock time, which the app's tweens run on. */
    public void run(int ms) {
        long end = System.currentTimeMillis() + ms;
        do frame(); while (System.currentTimeMillis() < end);
    }

    void touch(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    public void down(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    public void up(float x, float y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void tap(float x, float y) {
        down(x, y);
        up(x, y);
        run(600);
    }

    public void drag(float x1, float y1, float x2, float y2) {
        down(x1, y1);
        for (int i = 1; i <= 10; i++) touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        up(x2, y2);
        run(600);
    }

    public static File picturesFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Snapsy");
    }

    @Test
    public void session() throws Exception {
        Phone phone = start();
        String touches = System.getProperty("touches");
        if (touches == null) {
            phone.run(3000);
            report("(three seconds)");
        } else {
            for (String line : Files.readAllLines(Paths.get(touches))) {
                String[] word = line.trim().split("\\s+");
                if (word[0].isEmpty() || word[0].startsWith("#")) continue;
                float[] v = new float[word.length - 1];
                for (int i = 1; i < word.length; i++) v[i - 1] = Float.parseFloat(word[i]);
                switch (word[0]) {
                case "tap": phone.tap(v[0], v[1]); break;
                case "down": phone.down(v[0], v[1]); break;
                case "up": phone.up(v[0], v[1]); break;
                case "drag": phone.drag(v[0], v[1], v[2], v[3]); break;
                case "wait": phone.run((int) v[0]); break;
                default: throw new IllegalArgumentException("unknown touch: " + line);
                }
                report(line.trim());
            }
        }
        File[] pictures = picturesFolder().listFiles();
        for (File picture : pictures == null ? new File[0] : pictures) {
            BufferedImage image = ImageIO.read(picture);
            System.out.println("picture " + picture.getName() + " " + image.getWidth() + "x" + image.getHeight());
        }
        for (String path : ShadowMediaScannerConnection.getSavedPaths()) System.out.println("media scanner " + path);
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("activity " + intent.getAction() + " " + intent.getData() + " " + intent.getType());
        }
    }

    static void report(String line) {
        System.out.println(String.format("%-32s Snapsy.mode=%d camera mode=%d guide running=%b", line, Snapsy.mode,
                _MainMode_CameraScreen.mode, HelpGuideMain.running));
    }
}
