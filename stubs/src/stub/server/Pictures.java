package stub.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Stand-in (part of StandInServer) for the art the SDK's servers serve: plain placeholder pictures,
 * each one solid shape in one colour on a clear ground, made here as PNG bytes (headless AWT).
 */
public class Pictures {

    /** The shapes a picture can hold; each fills the picture edge to edge. */
    public enum Shape { CIRCLE, DIAMOND, RECTANGLE }

    public static byte[] png(int width, int height, Shape shape, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(rgb));
        if (shape == Shape.CIRCLE) {
            g.fillOval(0, 0, width, height);
        } else if (shape == Shape.DIAMOND) {
            g.fillPolygon(new Polygon(new int[] {width / 2, width, width / 2, 0},
                    new int[] {0, height / 2, height, height / 2}, 4));
        } else {
            g.fillRect(0, 0, width, height);
        }
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }
}
