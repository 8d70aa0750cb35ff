package mentor.gui.frame.estoque.exportaentsaiexcel;

public class ExportEntSai {
}
