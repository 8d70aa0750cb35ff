package mentor.gui.frame.pcp.modelofichatecnica;

import mentor.gui.frame.BasePanel;

/**
 * The items of a technical sheet model, in the "Itens" tab of ModeloFichaTecnicaFrame, which hands
 * it the model's item list and reads it back. Its item form is not part of this program.
 */
public class ModeloFichaTecnicaItemFrame extends BasePanel {
}
