/*
 * Edits X340 lines: the company held, its NIF, a country picked through a search panel, and two
 * S/N indicators. Each field is copied to and from a SecfParticipacaoExterior.
 * screenToCurrentObject builds a new record that keeps the screen's identifier. newAction sets
 * both indicators to S. Saving needs only the company name and the country.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.SecfParticipacaoExterior;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTextField;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * The X340 register of the SPED ECF (identification of holdings abroad): the company held,
 * its tax number abroad and country, and whether it is controlled and consolidated.
 */
public class SecfRegistroX340Frame extends SecfRegistroListaFrame {

    /**
     * Shared choices for both indicator combos; index 0 is "S", which newAction selects.
     */
    private static final String[] SIM_NAO = {"S", "N"};

    private ContatoTextField txtRazaoSocial;
    private ContatoTextField txtNif;
    private SearchEntityFrame pnlPais;
    private ContatoComboBox cmbIndicadorControle;
    private ContatoComboBox cmbIndicadorConsolidacao;

    public SecfRegistroX340Frame() {
        // The list shows name, NIF and country only; the two indicators appear just in the form.
        super(new String[]{"razaoSocial", "nif", "pais"}, new String[]{"Razão Social", "NIF", "País"});
    }

    @Override
    protected void initCampos() {
        // Company name and NIF are plain text fields made by texto with the arguments shown.
        txtRazaoSocial = texto(150, 400);
        txtNif = texto(30, 200);
        pnlPais = new SearchEntityFrame();
        cmbIndicadorControle = new ContatoComboBox();
        cmbIndicadorConsolidacao = new ContatoComboBox();
        pnlPais.setBaseDAO(DAOFactory.getInstance().getDAOPais());
        pnlPais.getTxtCustom().setText("País");
        cmbIndicadorControle.setModel(new DefaultComboBoxModel(SIM_NAO));
        cmbIndicadorConsolidacao.setModel(new DefaultComboBoxModel(SIM_NAO));
        adicionarCampo("Razão Social", txtRazaoSocial);
        adicionarCampo("Número de Identificação Fiscal (NIF)", txtNif);
        // Empty label because the search panel shows its own "País" caption, set just above.
        adicionarCampo("", pnlPais);
        adicionarCampo("Controlada (S/N)", cmbIndicadorControle);
        adicionarCampo("Resultado Consolidado (S/N)", cmbIndicadorConsolidacao);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SecfParticipacaoExterior vo = (SecfParticipacaoExterior) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtRazaoSocial.setText(vo.getRazaoSocial());
            txtNif.setText(vo.getNif());
            pnlPais.setAndShowCurrentObject(vo.getPais());
            cmbIndicadorControle.setSelectedItem(vo.getIndicadorControle());
            cmbIndicadorConsolidacao.setSelectedItem(vo.getIndicadorConsolidacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        SecfParticipacaoExterior vo = new SecfParticipacaoExterior();
        vo.setIdentificador(getIdentificadorTela());
        vo.setRazaoSocial(txtRazaoSocial.getText());
        vo.setNif(txtNif.getText());
        // Cast to Pais, the entity the panel's Pais DAO finds.
        vo.setPais((Pais) pnlPais.getCurrentObject());
        vo.setIndicadorControle((String) cmbIndicadorControle.getSelectedItem());
        // The selected indicator is stored as the String "S" or "N" from SIM_NAO.
        vo.setIndicadorConsolidacao((String) cmbIndicadorConsolidacao.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public void newAction() {
        // Both combos return to index 0, "S", so each new line starts as controlled and
        // consolidated.
        cmbIndicadorControle.setSelectedIndex(0);
        cmbIndicadorConsolidacao.setSelectedIndex(0);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfParticipacaoExterior.class);
    }

    @Override
    public void getFirstFocus() {
        txtRazaoSocial.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the record built by screenToCurrentObject: the name first, then the country; NIF
        // and indicators are never checked. Focus goes to the first missing field.
        SecfParticipacaoExterior vo = (SecfParticipacaoExterior) currentObject;
        if (!TextValidation.validateRequired(vo.getRazaoSocial())) {
            DialogsHelper.showError("Informe a razão social da participação no exterior!");
            txtRazaoSocial.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getPais())) {
            DialogsHelper.showError("Informe o país da participação no exterior!");
            pnlPais.requestFocus();
            return false;
        }
        return true;
    }
}
