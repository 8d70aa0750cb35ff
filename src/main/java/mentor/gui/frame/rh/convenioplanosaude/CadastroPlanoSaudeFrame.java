/*
 * Edits a health-plan registration record on a Swing panel. The constructor gives each search
 * field its DAO. currentObjectToScreen copies a CadastroPlanoSaude into the header, the
 * description field and three search fields, and screenToCurrentObject builds a new
 * CadastroPlanoSaude back from them. The update timestamp has no widget, so it is kept in a field
 * between those two calls and a round trip preserves it. getDAO supplies the DAO for this entity,
 * and isValidBeforeSave runs the ValidCadastroPlanoSaude validator.
 */
package mentor.gui.frame.rh.convenioplanosaude;

import com.touchcomp.basementor.model.vo.CadastroPlanoSaude;
import com.touchcomp.basementor.model.vo.ConvenioPlanoSaude;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoPlanoCadastroPlano;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.cadastroplanosaude.ValidCadastroPlanoSaude;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class CadastroPlanoSaudeFrame extends BasePanel {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Holds the update timestamp read in currentObjectToScreen and written back in
     * screenToCurrentObject; with no widget behind it, an edited record would lose this value
     * without the field.
     */
    private Timestamp dataAtualizacao;

    public CadastroPlanoSaudeFrame() {
        initComponents();
        // Search fields get their DAO here, after initComponents has created them. The convênio
        // field looks up ConvenioPlanoSaude records, and both rubric fields look up
        // TipoCalculoEvento records.
        pnlConvenio.setBaseDAO(CoreDAOFactory.getInstance().getDAOConvenioPlanoSaude());
        //Evento Mensalidades
        pnlEventoMensalidadeDependente.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        pnlEventoMensalidadeTitular.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        // Both rubric finders are the same component type, so these custom labels are what tells
        // the user which one is the holder's monthly rubric and which is the dependant's.
        pnlEventoMensalidadeTitular.getLblCustom().setText("Rubrica Mensalidade ");
        //Evento Mensalidade Dependente
        pnlEventoMensalidadeDependente.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        pnlEventoMensalidadeDependente.getLblCustom().setText("Rubrica Mensalidade Dependente");
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        searchEntityFrame1 = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlCabecalho = new mentor.gui.components.swing.ContatoCabecalhoPadrao();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        pnlConvenio = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlEventoMensalidadeDependente = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlEventoMensalidadeTitular = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDescricao.setMinimumSize(new java.awt.Dimension(500, 25));
        txtDescricao.setPreferredSize(new java.awt.Dimension(500, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlConvenio, gridBagConstraints);

        // Only this last row gets weightx and weighty of 1.0, so it takes all spare space and
        // keeps the rows above packed toward the top-left.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        add(pnlEventoMensalidadeDependente, gridBagConstraints);

        // The holder rubric sits at row 6, above the dependant one at row 7, even though it is
        // added later; GridBagLayout places components by gridy, not by the order they are added.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        add(pnlEventoMensalidadeTitular, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // With no current object nothing is cleared, and the screen keeps whatever it already
        // showed.
        if (this.currentObject != null) {
            CadastroPlanoSaude vo = (CadastroPlanoSaude) this.currentObject;
            // Only a positive identifier is pushed to the header, so for a record whose identifier
            // is null or 0 the header's identifier is not set.
            if (((vo.getIdentificador() != null)) && (vo.getIdentificador() > 0l)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            // Each finder is given its entity and then told to run its own currentObjectToScreen,
            // so its displayed fields follow the new entity.
            pnlConvenio.setCurrentObject(vo.getConvenio());
            pnlConvenio.currentObjectToScreen();
            pnlEventoMensalidadeTitular.setCurrentObject(vo.getEventoMensalidadeTitular());
            pnlEventoMensalidadeTitular.currentObjectToScreen();
            pnlEventoMensalidadeDependente.setCurrentObject(vo.getEventoMensalidadeDependente());
            pnlEventoMensalidadeDependente.currentObjectToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new CadastroPlanoSaude is built on every call instead of editing the loaded one, so
        // any property not copied below does not reach currentObject.
        CadastroPlanoSaude vo = new CadastroPlanoSaude();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        // The description is stored in upper case; for example, "plano basico" is saved as "PLANO
        // BASICO".
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        // Points each tipoPlano item back at this record, so the child side of the relation refers
        // to its parent.
        for (TipoPlanoCadastroPlano item : vo.getTipoPlano()) {
            item.setCadastroPlanoSaude(vo);
        }
        // Each cast expects the finder to hold the entity type its DAO searches, and a finder with
        // no selection stores null.
        vo.setConvenio((ConvenioPlanoSaude) pnlConvenio.getCurrentObject());
        vo.setEventoMensalidadeTitular((TipoCalculoEvento) pnlEventoMensalidadeTitular.getCurrentObject());
        vo.setEventoMensalidadeDependente((TipoCalculoEvento) pnlEventoMensalidadeDependente.getCurrentObject());
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Looks the DAO up in the factory on each call rather than keeping it in a field.
        return (CoreDAOFactory.getInstance().getDAOCadastroPlanoSaude());
    }

    @Override
    public void getFirstFocus() {
        // Puts the cursor in the description field when the form opens.
        txtDescricao.requestFocus();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoLabel contatoLabel1;
    private java.awt.GridBagConstraints gridBagConstraints;
    private mentor.gui.components.swing.ContatoCabecalhoPadrao pnlCabecalho;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlConvenio;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlEventoMensalidadeDependente;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlEventoMensalidadeTitular;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame searchEntityFrame1;
    private contato.swing.ContatoTextField txtDescricao;
    // End of variables declaration//GEN-END:variables
    @Override
    public boolean isValidBeforeSave() {
        // Fetches the ValidCadastroPlanoSaude bean and hands it to the base class's isValidBefore,
        // returning that check's result.
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidCadastroPlanoSaude.class));
    }
}
