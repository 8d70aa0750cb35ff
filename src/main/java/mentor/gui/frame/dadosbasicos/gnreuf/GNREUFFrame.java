/*
 * Edits one ModeloGNREUF record, which ties a federative unit to a GNRE model. It also holds a
 * percentage and two flags, Fundo de pobreza ST and Gerar guia. The unit and the model are picked
 * through two SearchEntityFrame panels wired to their DAOs in the constructor.
 * currentObjectToScreen shows a loaded record; screenToCurrentObject builds a new one from the
 * screen into currentObject. isValidBeforeSave requires only the federative unit.
 */
package mentor.gui.frame.dadosbasicos.gnreuf;

import com.touchcomp.basementor.model.vo.ModeloGNRE;
import com.touchcomp.basementor.model.vo.ModeloGNREUF;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Registration screen of the GNRE model of each federative unit, that the GNRE guides read.
 */
public class GNREUFFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private SearchEntityFrame pnlUnidadeFederativa;
    private SearchEntityFrame pnlModeloGNRE;
    private ContatoDoubleTextField txtPercentual;
    private ContatoCheckBox chcFundoPobrezaST;
    private ContatoCheckBox chcGerarGuia;

    public GNREUFFrame() {
        initComponents();
        // The panels are created in initComponents, so this wiring has to come after it or the
        // fields would still be null.
        pnlUnidadeFederativa.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFederativa());
        pnlUnidadeFederativa.getTxtCustom().setText("Unidade Federativa");
        // The GNRE models are searched through a plain CoreBaseDAO built for the ModeloGNRE class
        // rather than one taken from DAOFactory.
        pnlModeloGNRE.setBaseDAO(new CoreBaseDAO(ModeloGNRE.class));
        pnlModeloGNRE.getTxtCustom().setText("Modelo GNRE");
    }

    /**
     * The search panels carry their own caption, set through getTxtCustom, so they take one row
     * each without a rotulo label. The resulting rows are Identificador 0 and 1, unit 2, model 3,
     * Percentual 4 and 5, the two check boxes 6 and 7.
     */
    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        pnlUnidadeFederativa = new SearchEntityFrame();
        add(pnlUnidadeFederativa, posicao(linha++));
        pnlModeloGNRE = new SearchEntityFrame();
        add(pnlModeloGNRE, posicao(linha++));
        txtPercentual = new ContatoDoubleTextField();
        linha = rotulo("Percentual", linha);
        add(txtPercentual, posicao(linha++));
        chcFundoPobrezaST = new ContatoCheckBox();
        chcFundoPobrezaST.setText("Fundo de pobreza ST");
        add(chcFundoPobrezaST, posicao(linha++));
        chcGerarGuia = new ContatoCheckBox();
        chcGerarGuia.setText("Gerar guia");
        // Gerar guia is the last cell and alone has weight, keeping the rest packed at the top
        // left.
        GridBagConstraints fim = posicao(linha);
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(chcGerarGuia, fim);
    }

    private int rotulo(String texto, int linha) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        add(label, posicao(linha));
        return linha + 1;
    }

    private static GridBagConstraints posicao(int linha) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = linha;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ModeloGNREUF vo = (ModeloGNREUF) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            // setAndShowCurrentObject puts the linked unit and model into their search panels.
            pnlUnidadeFederativa.setAndShowCurrentObject(vo.getUnidadeFederativa());
            pnlModeloGNRE.setAndShowCurrentObject(vo.getModeloGNRE());
            txtPercentual.setDouble(vo.getPercentual());
            chcFundoPobrezaST.setSelectedFlag(vo.getFundoPobrezaST());
            chcGerarGuia.setSelectedFlag(vo.getGerarGuia());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object on each call, so properties of the loaded record that this screen does not
        // show are not carried over.
        ModeloGNREUF vo = new ModeloGNREUF();
        // Only a positive identifier is copied into the new object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Whatever each search panel holds is cast to its entity type, so a panel with nothing
        // selected gives null.
        vo.setUnidadeFederativa((UnidadeFederativa) pnlUnidadeFederativa.getCurrentObject());
        vo.setModeloGNRE((ModeloGNRE) pnlModeloGNRE.getCurrentObject());
        vo.setPercentual(txtPercentual.getDouble());
        vo.setFundoPobrezaST(chcFundoPobrezaST.isSelectedFlag());
        vo.setGerarGuia(chcGerarGuia.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A new generic DAO for ModeloGNREUF is created on every call.
        return new CoreBaseDAO(ModeloGNREUF.class);
    }

    @Override
    public void getFirstFocus() {
        pnlUnidadeFederativa.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        ModeloGNREUF vo = (ModeloGNREUF) currentObject;
        // Only the unit is checked; the GNRE model and the percentage may be empty. On failure an
        // error is shown, focus goes to the unit panel and the method returns false.
        if (!TextValidation.validateRequired(vo.getUnidadeFederativa())) {
            DialogsHelper.showError("Informe a unidade federativa.");
            pnlUnidadeFederativa.requestFocus();
            return false;
        }
        return true;
    }
}
