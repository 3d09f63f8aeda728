/*
 * Local replacement for the app's HTTP API (see ApiServer): the media its data points at. Images
 * under img/ are plain PNGs drawn on request (one colour per path, so covers tell apart), audio
 * under media/audio/ is a short silent WAV, video under media/video/ is a fixed run of bytes made
 * from its path (same path, same bytes), files/{id} are the uploads kept in memory. Media is served
 * whole or by a byte range (Range: bytes=a-b), as players and the download manager ask for it.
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
        return path.startsWith("img/") || path.startsWith("media/audio/") || path.startsWith("media/video/")
                || path.startsWith("files/");
    }

    static Content get(String path, Store store) {
        if (path.startsWith("img/") && path.endsWith(".png")) {
            return new Content("image/png", png(path));
        }
        if (path.startsWith("media/audio/") && path.endsWith(".wav")) {
            return new Content("audio/wav", silentWav(2));
        }
        if (path.startsWith("media/video/") && path.endsWith(".mp4")) {
            return new Content("video/mp4", videoBytes(path));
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

    static final int VIDEO_LENGTH = 200 * 1024;

    /** VIDEO_LENGTH bytes drawn from a generator seeded by the path. */
    static byte[] videoBytes(String path) {
        byte[] bytes = new byte[VIDEO_LENGTH];
        new java.util.Random(path.hashCode()).nextBytes(bytes);
        return bytes;
    }

    /**
     * The [from, to] slice a "bytes=from-to" header asks for (to may be left out), or null when the
     * header is absent, malformed or outside the content.
     */
    static long[] range(String header, int length) {
        if (header == null || !header.startsWith("bytes=")) {
            return null;
        }
        String[] ft = header.substring("bytes=".length()).split("-", -1);
        try {
            long from = Long.parseLong(ft[0].trim());
            long to = ft.length > 1 && !ft[1].trim().isEmpty() ? Long.parseLong(ft[1].trim()) : length - 1;
            to = Math.min(to, length - 1);
            return from <= to ? new long[]{from, to} : null;
        } catch (NumberFormatException e) {
            return null;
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
