package contato.jasperreports.print;

public class InfoPrintDialog {
}
