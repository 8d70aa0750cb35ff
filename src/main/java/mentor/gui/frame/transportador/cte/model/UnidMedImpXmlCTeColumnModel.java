package mentor.gui.frame.transportador.cte.model;

import mentor.gui.frame.transportador.importacaoxmlnotascte.model.UnidMedImpXmlRPSColumnModel;

/**
 * The note's unit and the program's unit chosen for it, in UnidMedImpXmlCTeTableModel's order: the
 * same columns as the RPS import.
 */
public class UnidMedImpXmlCTeColumnModel extends UnidMedImpXmlRPSColumnModel {
}
