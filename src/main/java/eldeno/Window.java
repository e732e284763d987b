/*
 * Main frame: a PlotPanel fills the centre and a row of two checkboxes sits at the bottom. The
 * checkboxes live in static fields that PlotPanel reads while painting to decide which splines to
 * draw, and toggling either one repaints the frame. Arrow and page keys change the static
 * parameters in Projection, rebuild the eye and plane through init, and repaint.
 */
package eldeno;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;

public class Window extends JFrame{
    public static JCheckBox chk_bezier_spline = null;
    public static JCheckBox chk_my_spline = null;

    private void addComponentsToPane() {
        PlotPanel plotter = new PlotPanel();
        // BorderLayout sizes the centre component itself, so the frame's layout replaces this
        // size.
        plotter.setSize(600, 600);
        plotter.setBorder(new LineBorder(Color.BLUE));

        JPanel bottom_panel = new JPanel();
        bottom_panel.setLayout(new BoxLayout(bottom_panel, BoxLayout.LINE_AXIS));

        chk_bezier_spline = new JCheckBox();
        chk_bezier_spline.setText("Чужой сплайн");
        chk_bezier_spline.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e){
                repaint();
            }
        });
        bottom_panel.add(chk_bezier_spline);

        chk_my_spline = new JCheckBox();
        chk_my_spline.setText("Мой сплайн");
        chk_my_spline.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e){
                repaint();
            }
        });
        bottom_panel.add(chk_my_spline);

        Container pane = getContentPane();
        pane.add(plotter, BorderLayout.CENTER);
        pane.add(bottom_panel, BorderLayout.PAGE_END);
    }

    Window() {
        // Runs before the frame becomes visible, so the first paint already finds the eye and
        // plane built.
        Projection.init();
        setTitle("лабтри");
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setPreferredSize(new Dimension(600, 600));

        addComponentsToPane();

        pack();
        setVisible(true);

        KeyListener navigation_listener = new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Arrow keys turn the view by 0.01 radian, and page keys move the eye 10 units
                // closer or farther.
                if (e.getKeyCode() == KeyEvent.VK_RIGHT)
                    Projection.ang_alpha -= 0.01;
                else if (e.getKeyCode() == KeyEvent.VK_LEFT)
                    Projection.ang_alpha += 0.01;
                else if (e.getKeyCode() == KeyEvent.VK_UP)
                    Projection.ang_theta -= 0.01;
                else if (e.getKeyCode() == KeyEvent.VK_DOWN)
                    Projection.ang_theta += 0.01;
                else if (e.getKeyCode() == KeyEvent.VK_PAGE_UP)
                    Projection.distance -= 10;
                else if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)
                    Projection.distance += 10;

                // Keeps the eye at least 10 from the origin. For example, from 10, Page Up gives
                // 0, which is raised back to 10.
                if (Projection.distance < 10)
                    Projection.distance = 10;
                Projection.init();
                repaint();
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        };

        // Key events reach only the focused component, and the listener is attached only to the
        // two checkboxes, so navigation works only while one of them has focus.
        chk_bezier_spline.addKeyListener(navigation_listener);
        chk_my_spline.addKeyListener(navigation_listener);
    }

    public static void main(String[] args) {
        new Window();
    }
}
