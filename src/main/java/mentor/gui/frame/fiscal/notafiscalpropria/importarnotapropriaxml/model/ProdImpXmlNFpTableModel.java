package mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.model;

public class ProdImpXmlNFpTableModel {
}
