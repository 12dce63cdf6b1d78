/*
 * Checks RemoteViewService end to end, and start must run before anything else in a test. start
 * registers a SamsungRemoteViewBinder for the agent's remote-view component. It then sends the
 * start event with a format and quality 90 through RemoteViewEventReceiver, and creates the
 * service from the intent the receiver started. Frames the service sends land in the binder's
 * frames list. idle lets scheduled captures run, so frame counts follow the capture interval, and
 * event delivers quality and stop broadcasts the same way.
 */
package com.oblanix.android.samsung.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.oblanix.android.agent.services.SamsungRemoteViewBinder;
import com.oblanix.android.samsung.DeviceTest;
import com.oblanix.android.samsung.receiver.RemoteViewEventReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * Native graphics gives bitmaps real pixels, so frames compress to real JPEG, PNG or WebP bytes
 * that BitmapFactory decodes back.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteViewServiceTest extends DeviceTest {
    private static final String SAMSUNG = "com.oblanix.android.samsung.";

    private final SamsungRemoteViewBinder enrolledAgent = new SamsungRemoteViewBinder(true);
    private RemoteViewService service;

    private void event(Intent intent) {
        new RemoteViewEventReceiver().onReceive(app, intent);
        idle(0);
    }

    private void start(SamsungRemoteViewBinder agent, String format) {
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(AGENT, "com.oblanix.android.agent.services.SamsungRemoteViewService"), agent);
        new RemoteViewEventReceiver().onReceive(app, new Intent(SAMSUNG + "ACTION_START_REMOTE_CAPTURE")
                .putExtra("ImageFormat", format).putExtra("ImageQuality", 90));
        Intent started = nextStartedService(RemoteViewService.class);
        // Flags 0 and start id 1, one start as the system delivers it.
        service = Robolectric.buildService(RemoteViewService.class, started).create().startCommand(0, 1).get();
    }

    @Test
    public void framesStreamToTheAgentUntilStopped() {
        start(enrolledAgent, "jpeg");
        assertEquals(1, enrolledAgent.frames.size());
        Bitmap frame = BitmapFactory.decodeByteArray(enrolledAgent.frames.get(0), 0, enrolledAgent.frames.get(0).length);
        // Frames are 816 tall and as wide as the screen's ratio gives; a 320x470 screen, for
        // example, gives 320 * 816 / 470 = 555 with integer division.
        assertEquals(816, frame.getHeight());
        assertEquals(app.getResources().getDisplayMetrics().widthPixels * 816
                / app.getResources().getDisplayMetrics().heightPixels, frame.getWidth());
        // FF D8 is the JPEG start-of-image marker, showing the requested jpeg format was used.
        assertEquals((byte) 0xFF, enrolledAgent.frames.get(0)[0]);
        assertEquals((byte) 0xD8, enrolledAgent.frames.get(0)[1]);

        // One interval later exactly one more frame exists; screen and quality are unchanged, so
        // its bytes match the first.
        idle(RemoteViewService.CAPTURE_INTERVAL_MS);
        assertEquals(2, enrolledAgent.frames.size());
        assertTrue(Arrays.equals(enrolledAgent.frames.get(0), enrolledAgent.frames.get(1)));

        // Quality 5 instead of 90 changes the compressed bytes of the next frame.
        event(new Intent(SAMSUNG + "ACTION_UPDATE_IMAGE_QUALITY").putExtra("ImageQuality", 5));
        idle(RemoteViewService.CAPTURE_INTERVAL_MS);
        assertEquals(3, enrolledAgent.frames.size());
        assertFalse(Arrays.equals(enrolledAgent.frames.get(1), enrolledAgent.frames.get(2)));

        // Stopping both stops the service and unbinds from the agent; five further intervals add
        // no frame.
        event(new Intent(SAMSUNG + "ACTION_STOP_REMOTE_CAPTURE"));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        idle(5 * RemoteViewService.CAPTURE_INTERVAL_MS);
        assertEquals(3, enrolledAgent.frames.size());
    }

    @Test
    @Config(qualifiers = "w400dp-h450dp")
    public void nearlySquareScreenFitsTheFrameWidth() {
        start(enrolledAgent, "png");
        Bitmap frame = BitmapFactory.decodeByteArray(enrolledAgent.frames.get(0), 0, enrolledAgent.frames.get(0).length);
        // At 400x450 a height of 816 would need 400 * 816 / 450 = 725 px of width; the frame is
        // instead 612 wide and 450 * 612 / 400 = 688 tall.
        assertEquals(612, frame.getWidth());
        assertEquals(450 * 612 / 400, frame.getHeight());
    }

    @Test
    public void notEnrolledDeviceSendsNoFrame() {
        SamsungRemoteViewBinder agent = new SamsungRemoteViewBinder(false);
        start(agent, "jpeg");
        // Even after a full interval, a binder reporting the device as not enrolled receives
        // nothing, and the service stops itself.
        idle(RemoteViewService.CAPTURE_INTERVAL_MS);
        assertTrue(agent.frames.isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void framesUseTheRequestedFormat() {
        start(enrolledAgent, "png");
        byte[] png = enrolledAgent.frames.get(0);
        // Bytes 1 to 3 of the PNG signature read PNG, byte 0 being 0x89.
        assertEquals("PNG", new String(png, 1, 3));
        // Ends the first capture, so the second start binds webpAgent and its frame lands only
        // there.
        event(new Intent(SAMSUNG + "ACTION_STOP_REMOTE_CAPTURE"));

        SamsungRemoteViewBinder webpAgent = new SamsungRemoteViewBinder(true);
        start(webpAgent, "webp");
        // A WebP file is a RIFF container whose bytes 8 to 11 read WEBP.
        assertEquals("WEBP", new String(webpAgent.frames.get(0), 8, 4));
    }
}
