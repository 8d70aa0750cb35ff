package contato.jasperreports.java2d;

public class Jaspers2DPagesFrame {
}
