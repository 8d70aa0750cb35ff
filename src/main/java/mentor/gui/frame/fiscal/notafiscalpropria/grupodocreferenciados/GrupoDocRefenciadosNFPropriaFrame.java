/*
 * Edits a group of referenced documents (a GrupoDocumentosRefPR) as seven editable tables, one per
 * tab: own NFe, third-party NFe, CTe, producer notes, model 1A notes, fiscal processes and NFCe.
 * currentObjectToScreen loads the group's identifier and lists into the tables.
 * screenToCurrentObject builds a new group from the table rows and points every row back at that
 * new group. isValidBeforeSave then checks those rows before a save. The search buttons append
 * blank rows and the delete buttons drop selected rows, both routed through actionPerformed;
 * removing own-NFe or NFCe rows also asks the linked NotaFiscalPropriaFrame, if one was set, to
 * recalculate its taxes.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados;

import com.touchcomp.basementor.model.vo.DocumentosRefCTePR;
import com.touchcomp.basementor.model.vo.DocumentosRefMod1APR;
import com.touchcomp.basementor.model.vo.DocumentosRefNFCePR;
import com.touchcomp.basementor.model.vo.DocumentosRefNFProdutorPR;
import com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPR;
import com.touchcomp.basementor.model.vo.DocumentosRefNFTerceirosPR;
import com.touchcomp.basementor.model.vo.DocumentosRefProcessosPR;
import com.touchcomp.basementor.model.vo.GrupoDocumentosRefPR;

import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.swing.table.model.ContatoTableModel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFCTECollumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFCTETableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFCeColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFCeTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFMod1aCollumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFMod1aTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFProcFiscalCollumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFProcFiscalTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFProdutorCollumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFProdutorTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFPropriaCollumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFPropriaTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFTerceirosCollumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFTerceirosTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Acts as its own ActionListener for all fourteen add and remove buttons, so every button click
 * enters through actionPerformed and is told apart by event source.
 */
public class GrupoDocRefenciadosNFPropriaFrame extends BasePanel implements ActionListener {

    /**
     * Parent frame whose taxes are recalculated after certain removals. It stays null until
     * setNotaFiscalPropriaFrame is called, and recalcularImpostosNotaPropria does nothing while it
     * is null.
     */
    private NotaFiscalPropriaFrame notaFiscalPropriaFrame;

    /**
     * The three setup calls must run in this order. initFields and initTable both dereference
     * components that only exist after initComponents.
     */
    public GrupoDocRefenciadosNFPropriaFrame() {
        initComponents();
        // Registers this panel on the buttons. Before initComponents the button fields are still
        // null and this would throw.
        initFields();
        // Replaces the placeholder models that initComponents put on each table, so it has to come
        // after initComponents.
        initTable();
    }

    @Override
    public void currentObjectToScreen() {
        // Casts without a type check, so currentObject must be a GrupoDocumentosRefPR or null.
        // When it is null the tables are left exactly as they were.
        GrupoDocumentosRefPR vo = (GrupoDocumentosRefPR) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Each list goes into its own table in turn. The false argument is passed the same way
            // for all seven tables.
            tblCTe.addRows(vo.getCtes(), false);
            tblNotasMod1a.addRows(vo.getNotasMod1A(), false);
            tblNotasProdutor.addRows(vo.getNotasProdutor(), false);
            tblNotasProprias.addRows(vo.getNotasProprias(), false);
            tblNFCe.addRows(vo.getNfces(), false);
            tblNotasTerceiros.addRows(vo.getNotasTerceiros(), false);
            tblProcessosFiscais.addRows(vo.getProcessosReferenciados(), false);
        }
    }

    /**
     * Builds a fresh GrupoDocumentosRefPR on every call instead of updating the previous
     * currentObject. Only the identifier and the seven lists set here are carried on the new
     * object.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoDocumentosRefPR vo = new GrupoDocumentosRefPR();
        vo.setIdentificador(txtIdentificador.getLong());
        // Each helper sets the new vo as the parent of every row in its table before returning
        // that table's objects. The vo must therefore exist before these calls, and the rows then
        // reference this new instance rather than any earlier group.
        vo.setCtes(getCtes(vo));
        vo.setNotasMod1A(getNotasMod1a(vo));
        vo.setNotasProprias(getNotasProprias(vo));
        vo.setNfces(getNFCe(vo));
        vo.setNotasTerceiros(getNotasTerceiros(vo));
        vo.setNotasProdutor(getNotasProdutor(vo));
        vo.setProcessosReferenciados(getProcessosFiscais(vo));
        // Replaces currentObject, so isValidBeforeSave, which reads currentObject, sees these rows
        // only after this method has run.
        currentObject = vo;
    }

    /**
     * Returns no DAO; this panel does not load or persist through a DAO of its own.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    /**
     * Left empty, so no component is given initial focus by this panel.
     */
    @Override
    public void getFirstFocus() {
    }

    /**
     * Compares the event source against each button in turn and runs at most one branch. An event
     * from any other source falls through every test and is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesqNotasProprias)) {
            adicionarNotasProprias();
        } else if (e.getSource().equals(btnRemoverNotasProprias)) {
            removerNotasProprias();
        } else if (e.getSource().equals(btnPesqNFCe)) {
            adicionarNFCe();
        } else if (e.getSource().equals(btnRemoverNFCe)) {
            removerNFCe();
        } else if (e.getSource().equals(btnPesqNotasTerceiros)) {
            adicionarNotasTerceiros();
        } else if (e.getSource().equals(btnRemoverNotasTerceiros)) {
            removerNotasTerceiros();
        } else if (e.getSource().equals(btnPesqCte)) {
            adicionarCTe();
        } else if (e.getSource().equals(btnRemoverCte)) {
            removerCTe();
        } else if (e.getSource().equals(btnPesqNotasMod1a)) {
            adicionarNotasMod1a();
        } else if (e.getSource().equals(btnRemoverNotasMod1A)) {
            removerNotasMod1a();
        } else if (e.getSource().equals(btnPesqNotasProdutor)) {
            adicionarNotasNFProdutor();
        } else if (e.getSource().equals(btnRemoverNotasProdutor)) {
            removerNotasProdutor();
        } else if (e.getSource().equals(btnPesqProcessosFiscais)) {
            adicionarProcessoFiscal();
        } else if (e.getSource().equals(btnRemoverProcessosFiscais)) {
            removerProcessoFiscal();
        }
    }

    /**
     * The search button of this tab does not open a search here. It appends an empty
     * DocumentosRefNFPropriaPR row that the user fills in the table, including through its button
     * column.
     */
    private void adicionarNotasProprias() {
        DocumentosRefNFPropriaPR d = new DocumentosRefNFPropriaPR();
        tblNotasProprias.addRow(d);
    }

    /**
     * Removes the selected rows, then triggers a tax recalculation. Rows are removed first so that
     * the recalculation happens after the table has changed.
     */
    private void removerNotasProprias() {
        tblNotasProprias.deleteSelectedRowsFromStandardTableModel();
        // Does nothing when no parent frame was set through setNotaFiscalPropriaFrame.
        recalcularImpostosNotaPropria();
    }

    /**
     * Appends an empty DocumentosRefNFCePR row for the user to fill in. Adding a row does not
     * trigger a tax recalculation here.
     */
    private void adicionarNFCe() {
        DocumentosRefNFCePR d = new DocumentosRefNFCePR();
        tblNFCe.addRow(d);
    }

    /**
     * Like the own-NFe removal, this drops the selected rows and then asks the parent frame to
     * recalculate taxes.
     */
    private void removerNFCe() {
        tblNFCe.deleteSelectedRowsFromStandardTableModel();
        recalcularImpostosNotaPropria();
    }

    /**
     * Appends an empty third-party NFe reference row.
     */
    private void adicionarNotasTerceiros() {
        DocumentosRefNFTerceirosPR d = new DocumentosRefNFTerceirosPR();
        tblNotasTerceiros.addRow(d);
    }

    /**
     * Drops the selected third-party rows without any tax recalculation.
     */
    private void removerNotasTerceiros() {
        tblNotasTerceiros.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Appends an empty model 1A reference row. Its table has button columns at indexes 6 and 8.
     */
    private void adicionarNotasMod1a() {
        DocumentosRefMod1APR d = new DocumentosRefMod1APR();
        tblNotasMod1a.addRow(d);
    }

    /**
     * Drops the selected model 1A rows without any tax recalculation.
     */
    private void removerNotasMod1a() {
        tblNotasMod1a.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds the row through the table model instead of through tblCTe.addRow, so the model set in
     * initTable must be a ContatoTableModel or the cast throws.
     */
    private void adicionarCTe() {
        DocumentosRefCTePR d = new DocumentosRefCTePR();
        ((ContatoTableModel) tblCTe.getModel()).addRow(d);
    }

    /**
     * Drops the selected CTe rows without any tax recalculation.
     */
    private void removerCTe() {
        tblCTe.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Appends an empty producer-note reference row.
     */
    private void adicionarNotasNFProdutor() {
        DocumentosRefNFProdutorPR d = new DocumentosRefNFProdutorPR();
        tblNotasProdutor.addRow(d);
    }

    /**
     * Drops the selected producer-note rows without any tax recalculation.
     */
    private void removerNotasProdutor() {
        tblNotasProdutor.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Appends an empty fiscal-process reference row. Its table has a single button column, at
     * index 4.
     */
    private void adicionarProcessoFiscal() {
        DocumentosRefProcessosPR d = new DocumentosRefProcessosPR();
        tblProcessosFiscais.addRow(d);
    }

    /**
     * Drops the selected fiscal-process rows without any tax recalculation.
     */
    private void removerProcessoFiscal() {
        tblProcessosFiscais.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Wires the seven search and seven delete buttons to this panel. Removing a line here leaves
     * that button's clicks unhandled, because actionPerformed only sees buttons that are
     * registered.
     */
    private void initFields() {
        btnPesqCte.addActionListener(this);
        btnPesqNotasMod1a.addActionListener(this);
        btnPesqNotasProdutor.addActionListener(this);
        btnPesqNotasProprias.addActionListener(this);
        btnPesqNFCe.addActionListener(this);
        btnPesqNotasTerceiros.addActionListener(this);
        btnPesqProcessosFiscais.addActionListener(this);
        btnRemoverCte.addActionListener(this);
        btnRemoverNotasMod1A.addActionListener(this);
        btnRemoverNotasProdutor.addActionListener(this);
        btnRemoverNotasProprias.addActionListener(this);
        btnRemoverNFCe.addActionListener(this);
        btnRemoverNotasTerceiros.addActionListener(this);
        btnRemoverProcessosFiscais.addActionListener(this);
    }

    /**
     * Gives each table its real model and column model, makes it editable, and attaches
     * "Pesquisar" button columns at fixed column indexes. Each index must be a valid column in
     * that table's column model. tblCTe is the one table that gets no button column.
     */
    private void initTable() {
        // The models start with null data; rows arrive later through addRows in
        // currentObjectToScreen or addRow from the buttons.
        tblCTe.setModel(new DocRefNFCTETableModel(null));
        tblCTe.setColumnModel(new DocRefNFCTECollumnModel());
        tblCTe.setReadWrite();

        tblNotasProdutor.setModel(new DocRefNFProdutorTableModel(null));
        tblNotasProdutor.setColumnModel(new DocRefNFProdutorCollumnModel());
        tblNotasProdutor.setReadWrite();
        // The table model is cast to ContatoButtonColumnListener and receives the button clicks
        // for column 6. The model class must implement that interface, or the cast throws while
        // the panel is being built.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblNotasProdutor, 6, "Pesquisar");
        bt.setButtonColumnListener(
                (ContatoButtonColumnListener) tblNotasProdutor.getModel());
        // The producer table has a second button column at index 8. It uses the same model as its
        // listener, so that model handles clicks from both columns.
        bt = new ContatoButtonColumn(tblNotasProdutor, 8, "Pesquisar");
        bt.setButtonColumnListener(
                (ContatoButtonColumnListener) tblNotasProdutor.getModel());

        // The own-NFe model is given this panel as a constructor argument. It and the NFCe model
        // are the two models here built with that reference.
        tblNotasProprias.setModel(new DocRefNFPropriaTableModel(null, this));
        tblNotasProprias.setColumnModel(new DocRefNFPropriaCollumnModel());
        tblNotasProprias.setReadWrite();
        // The own-NFe table has one button column, at index 6.
        bt = new ContatoButtonColumn(tblNotasProprias, 6, "Pesquisar");
        bt.setButtonColumnListener(
                (ContatoButtonColumnListener) tblNotasProprias.getModel());

        // The NFCe model also receives this panel, matching the own-NFe setup, and gets a button
        // column at index 6.
        tblNFCe.setModel(new DocRefNFCeTableModel(null, this));
        tblNFCe.setColumnModel(new DocRefNFCeColumnModel());
        tblNFCe.setReadWrite();
        bt = new ContatoButtonColumn(tblNFCe, 6, "Pesquisar");
        bt.setButtonColumnListener(
                (ContatoButtonColumnListener) tblNFCe.getModel());

        // The third-party NFe model is built without a panel reference and gets one button column
        // at index 6.
        tblNotasTerceiros.setModel(new DocRefNFTerceirosTableModel(null));
        tblNotasTerceiros.setColumnModel(new DocRefNFTerceirosCollumnModel());
        tblNotasTerceiros.setReadWrite();
        bt = new ContatoButtonColumn(tblNotasTerceiros, 6, "Pesquisar");
        bt.setButtonColumnListener(
                (ContatoButtonColumnListener) tblNotasTerceiros.getModel());

        // The model 1A table mirrors the producer table, with button columns at indexes 6 and 8.
        tblNotasMod1a.setModel(new DocRefNFMod1aTableModel(null));
        tblNotasMod1a.setColumnModel(new DocRefNFMod1aCollumnModel());
        tblNotasMod1a.setReadWrite();
        bt = new ContatoButtonColumn(tblNotasMod1a, 6, "Pesquisar");
        bt.setButtonColumnListener(
                (ContatoButtonColumnListener) tblNotasMod1a.getModel());
        bt = new ContatoButtonColumn(tblNotasMod1a, 8, "Pesquisar");
        bt.setButtonColumnListener(
                (ContatoButtonColumnListener) tblNotasMod1a.getModel());

        // The fiscal-process model is built without a panel reference.
        tblProcessosFiscais.setModel(new DocRefNFProcFiscalTableModel(null));
        tblProcessosFiscais.setColumnModel(
                new DocRefNFProcFiscalCollumnModel());
        tblProcessosFiscais.setReadWrite();
        // Here the button column sits at index 4, unlike the 6 and 8 used by the other tables, so
        // the index has to match this table's own column model.
        bt = new ContatoButtonColumn(tblProcessosFiscais, 4, "Pesquisar");
        bt.setButtonColumnListener(
                (ContatoButtonColumnListener) tblProcessosFiscais.getModel());
    }

    /**
     * Every object in tblCTe is cast to DocumentosRefCTePR, so any row of another type would throw
     * a ClassCastException here. getObjects is called twice, once to link each row to vo and once
     * to return the list.
     */
    private List<DocumentosRefCTePR> getCtes(GrupoDocumentosRefPR vo) {
        // Points each row at the group passed in, so the saved group and its rows refer to each
        // other. With an empty table the loop does nothing and the returned list is empty.
        for (Object o : tblCTe.getObjects()) {
            ((DocumentosRefCTePR) o).setGrupoDocumentosRefPR(vo);
        }
        // Returns what the table reports as its objects; an unchecked conversion turns it into a
        // typed list.
        return tblCTe.getObjects();
    }

    /**
     * Same link-then-return pattern for model 1A rows, casting each to DocumentosRefMod1APR.
     */
    private List<DocumentosRefMod1APR> getNotasMod1a(GrupoDocumentosRefPR vo) {
        for (Object o : tblNotasMod1a.getObjects()) {
            ((DocumentosRefMod1APR) o).setGrupoDocumentosRefPR(vo);
        }
        return tblNotasMod1a.getObjects();
    }

    /**
     * Same link-then-return pattern for own-NFe rows, casting each to DocumentosRefNFPropriaPR.
     */
    private List<DocumentosRefNFPropriaPR> getNotasProprias(GrupoDocumentosRefPR vo) {
        for (Object o : tblNotasProprias.getObjects()) {
            ((DocumentosRefNFPropriaPR) o).setGrupoDocumentosRefPR(vo);
        }
        return tblNotasProprias.getObjects();
    }

    /**
     * Same link-then-return pattern for NFCe rows, casting each to DocumentosRefNFCePR.
     */
    private List<DocumentosRefNFCePR> getNFCe(GrupoDocumentosRefPR vo) {
        for (Object o : tblNFCe.getObjects()) {
            ((DocumentosRefNFCePR) o).setGrupoDocumentosRefPR(vo);
        }
        return tblNFCe.getObjects();
    }

    /**
     * Same link-then-return pattern for third-party NFe rows.
     */
    private List<DocumentosRefNFTerceirosPR> getNotasTerceiros(GrupoDocumentosRefPR vo) {
        for (Object o : tblNotasTerceiros.getObjects()) {
            ((DocumentosRefNFTerceirosPR) o).setGrupoDocumentosRefPR(vo);
        }
        return tblNotasTerceiros.getObjects();
    }

    /**
     * Same link-then-return pattern for producer-note rows.
     */
    private List<DocumentosRefNFProdutorPR> getNotasProdutor(GrupoDocumentosRefPR vo) {
        for (Object o : tblNotasProdutor.getObjects()) {
            ((DocumentosRefNFProdutorPR) o).setGrupoDocumentosRefPR(vo);
        }
        return tblNotasProdutor.getObjects();
    }

    /**
     * Same link-then-return pattern for fiscal-process rows.
     */
    private List<DocumentosRefProcessosPR> getProcessosFiscais(GrupoDocumentosRefPR vo) {
        for (Object o : tblProcessosFiscais.getObjects()) {
            ((DocumentosRefProcessosPR) o).setGrupoDocumentosRefPR(vo);
        }
        return tblProcessosFiscais.getObjects();
    }

    /**
     * Checks the tabs in a fixed order: CTe, own NFe, NFCe, third-party NFe, producer notes, model
     * 1A notes, fiscal processes. It stops at the first failing field, shows one message, and
     * returns false. It returns true only when every row of every list passes, which includes the
     * case where all lists are empty.
     */
    @Override
    public boolean isValidBeforeSave() {
        // The initial false is overwritten before it is ever read; each check assigns retValue and
        // then tests it at once.
        boolean retValue = false;
        // Reads currentObject directly, so currentObject must be a GrupoDocumentosRefPR with
        // non-null lists.
        GrupoDocumentosRefPR vo = (GrupoDocumentosRefPR) currentObject;

        // For each CTe the key is first checked as required and then checked for length. Example:
        // a 43-character key passes the required check, fails the length test of 44, shows the
        // length message, and returns false before any later tab is examined.
        for(DocumentosRefCTePR d : vo.getCtes()){
            retValue = TextValidation.validateRequired(d.getChaveCTe());
            if (!retValue){
                DialogsHelper.showInfo("Informe a chave do CTe referenciado." );
                return false;
            }
            // Runs only after the required check has passed, so the length test does not see a
            // value that failed that check. The length must be exactly 44; 45 characters fail just
            // as 43 do.
            retValue = d.getChaveCTe().length() == 44;
            if (!retValue){
                DialogsHelper.showInfo("Chave do CTe referenciado deve possuir 44 caracteres.");
                return false;
            }
        }

        // Own-NFe rows get the same two-step key check, required and then exactly 44 characters,
        // applied to getChaveNFe.
        for(DocumentosRefNFPropriaPR d : vo.getNotasProprias()){
            retValue = TextValidation.validateRequired(d.getChaveNFe());
            if (!retValue){
                DialogsHelper.showInfo("Informe a chave do NFe referenciado." );
                return false;
            }
            retValue = d.getChaveNFe().length() == 44;
            if (!retValue){
                DialogsHelper.showInfo("Chave do NFe referenciado deve possuir 44 caracteres.");
                return false;
            }
        }

        // NFCe rows are checked on getChaveNFe as well, with the same required and 44-character
        // rules.
        for(DocumentosRefNFCePR d : vo.getNfces()){
            retValue = TextValidation.validateRequired(d.getChaveNFe());
            if (!retValue){
                DialogsHelper.showInfo("Informe a chave da NFCe referenciado." );
                return false;
            }
            retValue = d.getChaveNFe().length() == 44;
            if (!retValue){
                DialogsHelper.showInfo("Chave da NFCe referenciado deve possuir 44 caracteres.");
                return false;
            }
        }

        // Third-party NFe rows use the same key rules, and their messages are word for word those
        // of the own-NFe loop.
        for(DocumentosRefNFTerceirosPR d : vo.getNotasTerceiros()){
            retValue = TextValidation.validateRequired(d.getChaveNFe());
            if (!retValue){
                DialogsHelper.showInfo("Informe a chave do NFe referenciado." );
                return false;
            }
            retValue = d.getChaveNFe().length() == 44;
            if (!retValue){
                DialogsHelper.showInfo("Chave do NFe referenciado deve possuir 44 caracteres.");
                return false;
            }
        }
        
        // Producer notes have no key. Instead five fields must each be filled, checked in order:
        // issue date, fiscal document model, series, number and issuer. Only the first empty one
        // is reported.
        for(DocumentosRefNFProdutorPR d : vo.getNotasProdutor()){
            retValue = TextValidation.validateRequired(d.getDataEmissao());
            if (!retValue){
                DialogsHelper.showInfo("Informe a data de emissão da NF Produtor referenciado." );
                return false;
            }
            // Reached only after the issue date has passed the required check.
            retValue = TextValidation.validateRequired(d.getModeloDocFiscal());
            if (!retValue){
                DialogsHelper.showInfo("Informe o modelo documento fiscal da NF Produtor referenciado." );
                return false;
            }
            retValue = TextValidation.validateRequired(d.getSerie());
            if (!retValue){
                DialogsHelper.showInfo("Informe a série da NF Produtor referenciado." );
                return false;
            }
            retValue = TextValidation.validateRequired(d.getNumero());
            if (!retValue){
                DialogsHelper.showInfo("Informe o número da NF Produtor referenciado." );
                return false;
            }
            retValue = TextValidation.validateRequired(d.getEmissor());
            if (!retValue){
                DialogsHelper.showInfo("Informe o emissor da NF Produtor referenciado." );
                return false;
            }
        }
        
        // Model 1A notes require the same five fields, in the same order, as producer notes; only
        // the messages differ.
        for(DocumentosRefMod1APR d : vo.getNotasMod1A()){
            retValue = TextValidation.validateRequired(d.getDataEmissao());
            if (!retValue){
                DialogsHelper.showInfo("Informe a data de emissão da NF Modelo 1a referenciado." );
                return false;
            }
            retValue = TextValidation.validateRequired(d.getModeloDocFiscal());
            if (!retValue){
                DialogsHelper.showInfo("Informe o modelo documento fiscal da NF Modelo 1a referenciado." );
                return false;
            }
            retValue = TextValidation.validateRequired(d.getSerie());
            if (!retValue){
                DialogsHelper.showInfo("Informe a série da NF Modelo 1a referenciado." );
                return false;
            }
            retValue = TextValidation.validateRequired(d.getNumero());
            if (!retValue){
                DialogsHelper.showInfo("Informe o número da NF Modelo 1a referenciado." );
                return false;
            }
            retValue = TextValidation.validateRequired(d.getEmissor());
            if (!retValue){
                DialogsHelper.showInfo("Informe o emissor da NF Modelo 1a referenciado." );
                return false;
            }
        }
        // Fiscal-process rows need only a linked process; there is no key or length rule.
        for (DocumentosRefProcessosPR d : vo.getProcessosReferenciados()) {
            retValue = TextValidation.validateRequired(d.getProcessoFiscal());
            if (!retValue) {
                DialogsHelper.showInfo("Informe o processo fiscal.");
                return false;
            }
        }
        // Reached only when no row in any of the seven lists failed a check.
        return true;
    }

    /**
     * Builds the component tree. The identifier field sits at grid row 1 and the tabbed pane below
     * it spans several cells. Each tab holds a scroll pane with its table, plus a small panel with
     * the search button at grid column 0 and the delete button at grid column 1.
     */
    private void initComponents() {

        contatoPanel7 = new ContatoPanel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlNotaPropria = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblNotasProprias = new ContatoTable();
        contatoPanel18 = new ContatoPanel();
        btnRemoverNotasProprias = new ContatoDeleteButton();
        btnPesqNotasProprias = new ContatoSearchButton();
        contatoPanel2 = new ContatoPanel();
        pnlNotaTerceiros = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblNotasTerceiros = new ContatoTable();
        contatoPanel16 = new ContatoPanel();
        btnRemoverNotasTerceiros = new ContatoDeleteButton();
        btnPesqNotasTerceiros = new ContatoSearchButton();
        contatoPanel3 = new ContatoPanel();
        pnlCte = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblCTe = new ContatoTable();
        contatoPanel14 = new ContatoPanel();
        btnRemoverCte = new ContatoDeleteButton();
        btnPesqCte = new ContatoSearchButton();
        contatoPanel5 = new ContatoPanel();
        pnlNotaProdutor = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblNotasProdutor = new ContatoTable();
        contatoPanel10 = new ContatoPanel();
        btnRemoverNotasProdutor = new ContatoDeleteButton();
        btnPesqNotasProdutor = new ContatoSearchButton();
        pnlNotaModelo1A = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblNotasMod1a = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        btnRemoverNotasMod1A = new ContatoDeleteButton();
        btnPesqNotasMod1a = new ContatoSearchButton();
        pnlProcessosFiscais = new ContatoPanel();
        jScrollPane7 = new JScrollPane();
        tblProcessosFiscais = new ContatoTable();
        contatoPanel20 = new ContatoPanel();
        btnRemoverProcessosFiscais = new ContatoDeleteButton();
        btnPesqProcessosFiscais = new ContatoSearchButton();
        pnlProcessosFiscais1 = new ContatoPanel();
        jScrollPane8 = new JScrollPane();
        tblNFCe = new ContatoTable();
        contatoPanel21 = new ContatoPanel();
        btnRemoverNFCe = new ContatoDeleteButton();
        btnPesqNFCe = new ContatoSearchButton();

        // The panel itself uses GridBagLayout; every add on this panel below passes
        // GridBagConstraints.
        setLayout(new GridBagLayout());

        // This text is only an initial value; currentObjectToScreen overwrites it with setLong
        // when an object is loaded.
        txtIdentificador.setText("identificadorTextField1");
        // Anchored at the first line start with a 4-pixel left inset, the same left inset the
        // label and the tabbed pane use.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Added with default constraints apart from anchor and inset, so its grid position is left
        // to GridBagLayout's relative placement.
        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // A 4x4 placeholder model with generic titles. initTable later replaces it with
        // DocRefNFPropriaTableModel, which defines the real columns.
        tblNotasProprias.setModel(
                new DefaultTableModel(new Object [][] {
                                                        {null, null, null, null},
                                                        {null, null, null, null},
                                                        {null, null, null, null},
                                                        {null, null, null, null}
        },
                new String [] { "Title 1", "Title 2", "Title 3", "Title 4" }
        ));
        // The table sits in a scroll pane so that long lists scroll. Fill BOTH with 0.1 weights
        // lets the pane absorb the extra space of its panel.
        jScrollPane6.setViewportView(tblNotasProprias);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlNotaPropria.add(jScrollPane6, gridBagConstraints);

        // The delete button goes at grid column 1 and the search button at column 0, so search
        // appears to the left of delete.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel18.add(btnRemoverNotasProprias, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel18.add(btnPesqNotasProprias, gridBagConstraints);

        // Default constraints place the button bar next to the table without stretching it.
        pnlNotaPropria.add(contatoPanel18, new GridBagConstraints());

        // Fill BOTH with nonzero weights lets the own-NFe panel grow with the tab, which in turn
        // lets the table inside it grow.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(pnlNotaPropria, gridBagConstraints);

        // The first tab; tabs appear in the order of these addTab calls.
        contatoTabbedPane1.addTab("Notas Próprias - NFe (Mod. 55)", contatoPanel1);

        tblNotasTerceiros.setModel(
                new DefaultTableModel(new Object [][] {
                                                        {null, null, null, null},
                                                        {null, null, null, null},
                                                        {null, null, null, null},
                                                        {null, null, null, null}
        },
                new String [] { "Title 1", "Title 2", "Title 3", "Title 4" }
        ));
        jScrollPane5.setViewportView(tblNotasTerceiros);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlNotaTerceiros.add(jScrollPane5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel16.add(btnRemoverNotasTerceiros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel16.add(btnPesqNotasTerceiros, gridBagConstraints);

        pnlNotaTerceiros.add(contatoPanel16, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(pnlNotaTerceiros, gridBagConstraints);

        // Second tab, third-party NFe, built with the same scroll-pane and button-bar pattern as
        // the own-NFe tab.
        contatoTabbedPane1.addTab("Notas Terceiros - NFe(Mod. 55)", contatoPanel2);

        tblCTe.setModel(
                new DefaultTableModel(new Object [][] {
                                                        {null, null, null, null},
                                                        {null, null, null, null},
                                                        {null, null, null, null},
                                                        {null, null, null, null}
        },
                new String [] { "Title 1", "Title 2", "Title 3", "Title 4" }
        ));
        jScrollPane4.setViewportView(tblCTe);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlCte.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel14.add(btnRemoverCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel14.add(btnPesqCte, gridBagConstraints);

        pnlCte.add(contatoPanel14, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(pnlCte, gridBagConstraints);

        // Third tab, CTe, wrapped in contatoPanel3 like the first two tabs.
        contatoTabbedPane1.addTab("CTe", contatoPanel3);

        tblNotasProdutor.setModel(
                new DefaultTableModel(new Object [][] {
                                                        {null, null, null, null},
                                                        {null, null, null, null},
                                                        {null, null, null, null},
                                                        {null, null, null, null}
        },
                new String [] { "Title 1", "Title 2", "Title 3", "Title 4" }
        ));
        jScrollPane2.setViewportView(tblNotasProdutor);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlNotaProdutor.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel10.add(btnRemoverNotasProdutor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel10.add(btnPesqNotasProdutor, gridBagConstraints);

        pnlNotaProdutor.add(contatoPanel10, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(pnlNotaProdutor, gridBagConstraints);

        // Fourth tab, producer notes, wrapped in contatoPanel5.
        contatoTabbedPane1.addTab("Notas Produtor", contatoPanel5);

        tblNotasMod1a.setModel(
                new DefaultTableModel(new Object [][] {
                                                        {null, null, null, null},
                                                        {null, null, null, null},
                                                        {null, null, null, null},
                                                        {null, null, null, null}
        },
                new String [] { "Title 1", "Title 2", "Title 3", "Title 4" }
        ));
        jScrollPane1.setViewportView(tblNotasMod1a);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlNotaModelo1A.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel8.add(btnRemoverNotasMod1A, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel8.add(btnPesqNotasMod1a, gridBagConstraints);

        pnlNotaModelo1A.add(contatoPanel8, new GridBagConstraints());

        // Fifth tab. The model 1A panel is added to the tab directly, without the extra wrapping
        // panel the first four tabs use.
        contatoTabbedPane1.addTab("Notas Mod. 1A", pnlNotaModelo1A);

        tblProcessosFiscais.setModel(
                new DefaultTableModel(new Object [][] {
                                                        {null, null, null, null},
                                                        {null, null, null, null},
                                                        {null, null, null, null},
                                                        {null, null, null, null}
        },
                new String [] { "Title 1", "Title 2", "Title 3", "Title 4" }
        ));
        jScrollPane7.setViewportView(tblProcessosFiscais);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlProcessosFiscais.add(jScrollPane7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel20.add(btnRemoverProcessosFiscais, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel20.add(btnPesqProcessosFiscais, gridBagConstraints);

        pnlProcessosFiscais.add(contatoPanel20, new GridBagConstraints());

        // Sixth tab, fiscal processes, also added directly without a wrapping panel.
        contatoTabbedPane1.addTab("Processos Fiscais", pnlProcessosFiscais);

        tblNFCe.setModel(
                new DefaultTableModel(new Object [][] {
                                                        {null, null, null, null},
                                                        {null, null, null, null},
                                                        {null, null, null, null},
                                                        {null, null, null, null}
        },
                new String [] { "Title 1", "Title 2", "Title 3", "Title 4" }
        ));
        jScrollPane8.setViewportView(tblNFCe);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlProcessosFiscais1.add(jScrollPane8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel21.add(btnRemoverNFCe, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel21.add(btnPesqNFCe, gridBagConstraints);

        pnlProcessosFiscais1.add(contatoPanel21, new GridBagConstraints());

        // Seventh tab. pnlProcessosFiscais1 carries the NFCe table and buttons, even though its
        // name follows the process tab.
        contatoTabbedPane1.addTab("NFCe (Mod. 65)", pnlProcessosFiscais1);

        // The tabbed pane starts at grid row 2, below the identifier, spans 10 columns and 6 rows,
        // and has nonzero weights. It therefore takes the space the identifier row leaves free.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

    }

    /**
     * Returns the linked parent frame, or null when none has been set.
     */
    public NotaFiscalPropriaFrame getNotaFiscalPropriaFrame() {
        return notaFiscalPropriaFrame;
    }

    /**
     * Must be called by whoever owns this panel for removals to reach the parent's tax
     * recalculation. Passing null turns the recalculation off.
     */
    public void setNotaFiscalPropriaFrame(NotaFiscalPropriaFrame notaFiscalPropriaFrame) {
        this.notaFiscalPropriaFrame = notaFiscalPropriaFrame;
    }

    /**
     * Public so that code outside this panel can also trigger the parent frame's tax recalculation
     * through it.
     */
    public void recalcularImpostosNotaPropria() {
        // The null check makes this a no-op when the panel is used without a parent frame, instead
        // of throwing.
        if (getNotaFiscalPropriaFrame() != null) {
            getNotaFiscalPropriaFrame().recalcularImpostos();
        }
    }

    /**
     * Enables or disables six of the tab panels and all seven tables with the same flag. The
     * buttons are not toggled directly here.
     */
    public void habilitarCampos(boolean b) {
        pnlNotaPropria.setEnabled(b);
        pnlNotaTerceiros.setEnabled(b);
        pnlCte.setEnabled(b);
        pnlProcessosFiscais.setEnabled(b);
        pnlNotaModelo1A.setEnabled(b);
        pnlNotaProdutor.setEnabled(b);
        // The tables are switched one by one after their panels, so each table's enabled state is
        // set explicitly whatever the panel passes on.
        tblNotasProprias.setEnabled(b);
        tblNFCe.setEnabled(b);
        tblNotasTerceiros.setEnabled(b);
        tblCTe.setEnabled(b);
        tblProcessosFiscais.setEnabled(b);
        tblNotasMod1a.setEnabled(b);
        tblNotasProdutor.setEnabled(b);
    }

    /**
     * Search buttons; initFields registers each one, and actionPerformed maps each one to the
     * method that appends a blank row to its tab's table.
     */
    private ContatoSearchButton btnPesqCte;
    private ContatoSearchButton btnPesqNFCe;
    private ContatoSearchButton btnPesqNotasMod1a;
    private ContatoSearchButton btnPesqNotasProdutor;
    private ContatoSearchButton btnPesqNotasProprias;
    private ContatoSearchButton btnPesqNotasTerceiros;
    private ContatoSearchButton btnPesqProcessosFiscais;
    /**
     * Delete buttons; actionPerformed maps each one to a removal from its own table, and the
     * own-NFe and NFCe ones also trigger tax recalculation.
     */
    private ContatoDeleteButton btnRemoverCte;
    private ContatoDeleteButton btnRemoverNFCe;
    private ContatoDeleteButton btnRemoverNotasMod1A;
    private ContatoDeleteButton btnRemoverNotasProdutor;
    private ContatoDeleteButton btnRemoverNotasProprias;
    private ContatoDeleteButton btnRemoverNotasTerceiros;
    private ContatoDeleteButton btnRemoverProcessosFiscais;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    /**
     * Tab content panels. habilitarCampos toggles pnlCte, pnlNotaModelo1A, pnlNotaProdutor,
     * pnlNotaPropria, pnlNotaTerceiros and pnlProcessosFiscais.
     */
    private ContatoPanel pnlCte;
    private ContatoPanel pnlNotaModelo1A;
    private ContatoPanel pnlNotaProdutor;
    private ContatoPanel pnlNotaPropria;
    private ContatoPanel pnlNotaTerceiros;
    private ContatoPanel pnlProcessosFiscais;
    private ContatoPanel pnlProcessosFiscais1;
    /**
     * One table per document kind. Their models come from initTable, and getObjects on each
     * supplies the lists written into the group by screenToCurrentObject.
     */
    private ContatoTable tblCTe;
    private ContatoTable tblNFCe;
    private ContatoTable tblNotasMod1a;
    private ContatoTable tblNotasProdutor;
    private ContatoTable tblNotasProprias;
    private ContatoTable tblNotasTerceiros;
    private ContatoTable tblProcessosFiscais;
    /**
     * Holds the group's identifier as a long in both directions: setLong when loading and getLong
     * when building the object.
     */
    private IdentificadorTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables
}
