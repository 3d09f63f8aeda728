/*
 * Local replacement for the app's HTTP API (see ApiServer): the media its data points at. Images
 * under img/ are plain PNGs drawn on request (one colour per path, so covers tell apart), audio
 * under media/audio/ is a short silent WAV, files/{id} are the uploads kept in memory.
 */
package localserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

final class Media {

    static final class Content {
        final String type;
        final byte[] bytes;

        Content(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private Media() {
    }

    static boolean serves(String path) {
        return path.startsWith("img/") || path.startsWith("media/audio/") || path.startsWith("files/");
    }

    static Content get(String path, Store store) {
        if (path.startsWith("img/") && path.endsWith(".png")) {
            return new Content("image/png", png(path));
        }
        if (path.startsWith("media/audio/") && path.endsWith(".wav")) {
            return new Content("audio/wav", silentWav(2));
        }
        if (path.startsWith("files/")) {
            Store.Upload u = store.upload(path.substring("files/".length()));
            return u == null ? null : new Content(u.type, u.bytes);
        }
        return null;
    }

    /** A 160x120 PNG of one colour taken from the path's hash. */
    static byte[] png(String key) {
        int h = key.hashCode();
        Color c = Color.getHSBColor((h & 0xffff) / 65535f, 0.45f, 0.9f);
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = c.getRGB();
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** PCM 8 kHz mono 16 bit, all zero samples. */
    static byte[] silentWav(int seconds) {
        int rate = 8000;
        int dataLen = rate * 2 * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + dataLen).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataLen).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(dataLen);
        return b.array();
    }
}
