/*
 * Wizard step that lists imported third-party fiscal notes, each a row map holding the note under
 * "nota" and its XML file under "file". It edits, validates and saves them one at a time through a
 * single embedded note form. When shown as panel 1, it drops the notes the service reports as
 * already entered, tells the user which ones, and fills the table with the rest. The field current
 * ties the form to one row, whose data is written back before another row is loaded. On closing
 * panel 1 every note is saved, and, if the billing options ask for it, the notes its CT-e
 * references get freight entries.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.detalhado;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.DocCteNotaTeceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceirosFreteCtrc;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.notafiscalpropria.ServiceNotaFiscalPropriaImpl;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.ServiceNotaFiscalTerceirosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model.NFImpCTeColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model.NFImpCTeTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros;

/**
 * As a wizard page the panel returns itself as its view component, does work only for index 1, and
 * passes AfterShow calls straight to the embedded note form.
 */
@SuppressWarnings("serial")
public class NFTerceirosImpCTeNFImpFrame extends JPanel implements WizardInterface, AfterShow {

    /**
     * Single form instance shared by every row: selecting, validating and saving a note all load
     * that note into it first, so what it shows belongs to the row held in current.
     */
    private NotaFiscalTerceirosFrame pnlNotaFiscal;
    private static TLogger logger = TLogger.get(NFTerceirosImpCTeNFImpFrame.class);
    /**
     * Parameter map received in showPanel; closePanel hands this same map back to the wizard
     * without changing it here.
     */
    private HashMap map;
    /**
     * Row map whose note is loaded in the form, or null when none is; salvarDadosUltimaNota writes
     * the form back into it, so it must be set whenever a row is loaded and cleared when the table
     * is refilled.
     */
    private HashMap current;

    /**
     * Both services are fetched from the application context once per panel and are used only to
     * find the notes a CT-e references by key and to save them with their freight entries.
     */
    private final ServiceNotaFiscalTerceirosImpl serviceNotaFiscalTerceirosImpl = (ServiceNotaFiscalTerceirosImpl) Context.get(ServiceNotaFiscalTerceirosImpl.class);
    private final ServiceNotaFiscalPropriaImpl serviceNotaFiscalPropriaImpl = (ServiceNotaFiscalPropriaImpl) Context.get(ServiceNotaFiscalPropriaImpl.class);

    /**
     * initComponents must run first because it creates scrollNota, which receives the note form,
     * and tblNotas, whose placeholder model initTable then replaces.
     */
    public NFTerceirosImpCTeNFImpFrame() {
        initComponents();
        pnlNotaFiscal = new NotaFiscalTerceirosFrame();
        scrollNota.setViewportView(pnlNotaFiscal);
        initTable();
    }

    private ContatoTable createTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);

                // The view row is converted because sorting can reorder the view, and getObject
                // expects the model index of the row map.
                int aux = convertRowIndexToModel(row);
                HashMap h = (HashMap) getObject(aux);
                NotaFiscalTerceiros nota = (NotaFiscalTerceiros) h.get("nota");

                // Highlights notes without linked CT-e documents
                if (nota != null && !isLineSelected(row)) {
                    // A null list and an empty list both count as no linked document; selected
                    // rows are skipped so they keep the renderer's selection colour.
                    if (nota.getDocCteNotaTeceiros() == null || nota.getDocCteNotaTeceiros().isEmpty()) {
                        comp.setBackground(Color.YELLOW);
                    }
                }
                return comp;
            }

            // Compares the view index against every selected view row; with the single selection
            // set in initTable this is at most one comparison.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblNotas.getSelectedRows().length; i++) {
                    if (tblNotas.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel1 = new ContatoPanel();
        scrollNota = new ContatoScrollPane();
        jScrollPane1 = new JScrollPane();
        // Built through createTable so the list carries the highlighting renderer.
        tblNotas = tblNotas = createTable();

        setLayout(new GridBagLayout());

        // The left side of the split holds the note list and the right side the form; the divider
        // starts 200 pixels in.
        contatoSplitPane1.setDividerLocation(200);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(scrollNota, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel1);

        // Placeholder four-column model; initTable replaces it with NFImpCTeTableModel and its
        // column model during construction.
        tblNotas.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblNotas);

        contatoSplitPane1.setLeftComponent(jScrollPane1);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints1);

    }//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoPanel contatoPanel1;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private ContatoScrollPane scrollNota;
    private ContatoTable tblNotas;
    // End of variables declaration//GEN-END:variables

    @Override
    public void showPanel(HashMap parameters, int indexPanel) throws ContatoWizardException {
        map = parameters;
        // Cleared so that no row from an earlier visit is written back into the new data; the form
        // is emptied for the same reason.
        current = null;
        pnlNotaFiscal.clearScreen();

        // Only index 1 fills the table; "dados" must be a list of row maps, each with a
        // NotaFiscalTerceiros under "nota".
        if (indexPanel == 1) {
            List nota = (List) parameters.get("dados");
            nota = filterNotasJaLancadas(nota);
            tblNotas.addRows(nota, false);
        }
    }

    @Override
    public HashMap closePanel(int indexPanel) throws ContatoWizardException {
        // Notes are saved only when leaving index 1; an ExceptionService is logged and rethrown as
        // a ContatoWizardException carrying its message.
        if (indexPanel == 1) {
            try {
                salvarNotas();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new ContatoWizardException("Erro ao salvar a nota fiscal.\n" + ex.getMessage());
            }
        }
        return map;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Flushes the form's edits into the row on display first, so validation below sees them.
        salvarDadosUltimaNota();
        // Each note is loaded into the form and checked there; the first invalid one ends the loop
        // and stays displayed, with current pointing at it so later edits return to its row. If
        // all pass, the form is left on the last row; an empty table returns true.
        for (Object o : tblNotas.getObjects()) {
            HashMap h = (HashMap) o;
            pnlNotaFiscal.setCurrentObject(h.get("nota"));
            pnlNotaFiscal.currentObjectToScreen();
            current = h;
            if (!pnlNotaFiscal.isValidBeforeSave()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Nota fiscal de terceiros";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlNotaFiscal.afterShow();
    }

    /**
     * Notes are saved one at a time through the shared form. A failure partway leaves the earlier
     * notes saved. An ExceptionService is shown and rethrown, so the wizard does not advance.
     * Frame and tax calculation errors are logged, shown and rethrown as an ExceptionService, so
     * the wizard does not advance either.
     */
    private void salvarNotas() throws ExceptionService {
        NotaFiscalTerceiros nf = null;
        try {
            // Each pass reloads the form from the row's note, so the saved data is the row map's
            // version that salvarDadosUltimaNota and isValidNext have kept up to date.
            for (Object o : tblNotas.getObjects()) {
                HashMap h = (HashMap) o;
                nf = (NotaFiscalTerceiros) h.get("nota");
                pnlNotaFiscal.setCurrentObject(nf);
                pnlNotaFiscal.currentObjectToScreen();
                // The row's XML file is handed to the form before confirmAction so it is part of
                // that save.
                pnlNotaFiscal.setXMLFile((File) h.get("file"));
                pnlNotaFiscal.confirmAction();
                // The form is refreshed and the note taken from it again, so the freight link
                // below works on the object the form holds after saving rather than the row's
                // earlier copy.
                pnlNotaFiscal.currentObjectToScreen();
                nf = (NotaFiscalTerceiros) pnlNotaFiscal.getCurrentObject();

                // Freight linking runs only when the billing option equals the SIM constant,
                // compared as a Short.
                if (ToolMethods.isEquals(StaticObjects.getOpcoesFaturamento().getVincNotaOrigemCteImp(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
                    atualizarNotaEntradaFrete(nf);
                }
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao salvar a nota Fiscal " + nf.getNumeroNota() + " de " + nf.getUnidadeFatFornecedor() + ". As notas anteriores podem ter sido salvas com sucesso, verifique e reinicie o processo sem elas.\n" + ex.getMessage());
            throw ex;
        } catch (FrameDependenceException | ExceptionCalculoICMS | ExceptionCalculoIPI | ExceptionCalculoPisCofins e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError(e.getMessage());
            throw new ExceptionService(e.getMessage());
        }
    }

    private void initTable() {
        tblNotas.setReadWrite();
        tblNotas.setGetOutTableLastCell(false);
        tblNotas.setProcessFocusFirstCell(false);
        tblNotas.setModel(new NFImpCTeTableModel(null));
        tblNotas.setColumnModel(new NFImpCTeColumnModel());
        // Single selection means the listener below always deals with at most one row map.
        tblNotas.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblNotas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // getSelectedObject can be null, for example when the selection is cleared; then
                // the form keeps its note and current stays unchanged.
                HashMap h = (HashMap) tblNotas.getSelectedObject();
                if (h != null) {
                    // The form still holds the previous row's note here, so flushing before
                    // loading the new one keeps its unsaved edits in that row.
                    salvarDadosUltimaNota();
                    NotaFiscalTerceiros nf = (NotaFiscalTerceiros) h.get("nota");
                    pnlNotaFiscal.setCurrentObject(nf);
                    pnlNotaFiscal.callCurrentObjectToScreen();
                    current = h;
                }
            }
        });
    }

    /**
     * Returns the form's validation result for the flushed note, or true when no row is loaded.
     */
    private boolean salvarDadosUltimaNota() {
        if (current != null) {
            pnlNotaFiscal.screenToCurrentObject();
            // The form's object is stored back under "nota" because salvarNotas and isValidNext
            // read the row map, not the form.
            current.put("nota", pnlNotaFiscal.getCurrentObject());
            return pnlNotaFiscal.isValidBeforeSave();
        }
        return true;
    }

    /**
     * Keeps new notes in input order and lists the skipped ones in one dialog. Example: three rows
     * where only the second exists give a two-row list and a dialog with the header line and one
     * "Nr:" line. An empty input returns an empty list and shows no dialog.
     */
    private List filterNotasJaLancadas(List nota) {
        List toRet = new ArrayList();
        StringBuffer sb = new StringBuffer();
        for (Object o : nota) {
            HashMap h = (HashMap) o;
            NotaFiscalTerceiros nf = (NotaFiscalTerceiros) h.get("nota");
            if (notaNaoLancada(nf)) {
                toRet.add(h);
            } else {
                // The header is appended once, before the first already-entered note.
                if (sb.toString().trim().length() == 0) {
                    sb.append("Documentos fiscais já lançadas:\n");
                }
                sb.append("Nr: " + nf.getNumeroNota() + " de " + nf.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome() + "\n");
            }
        }
        if (sb.toString() != null && sb.toString().trim().length() > 0) {
            DialogsHelper.showBigInfo(sb.toString());
        }
        return toRet;
    }

    /**
     * Asks the third-party note service whether a note with this series, identifier, number,
     * model, supplier and logged company exists; true means it does not. A service error is logged
     * and the note counts as already entered, so it is left out of the table.
     */
    private boolean notaNaoLancada(NotaFiscalTerceiros nf) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("serie", nf.getSerie());
        r.setAttribute("identificador", nf.getIdentificador());
        r.setAttribute("numeroNota", nf.getNumeroNota());
        r.setAttribute("modeloDocFiscal", nf.getModeloDocFiscal());
        r.setAttribute("fornecedor", nf.getUnidadeFatFornecedor().getFornecedor());
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        try {
            Boolean result = (Boolean) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "verificarExistenciaNota");
            if (!result) {
                return true;
            } else {
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            return false;
        }
    }

    /**
     * For every CT-e document on nf, its key is looked up both as a third-party note and as an own
     * note, and each one found gets a freight entry computed from nf. Any ExceptionService here
     * propagates out of salvarNotas, so the remaining rows are not saved.
     */
    private void atualizarNotaEntradaFrete(NotaFiscalTerceiros nf) throws FrameDependenceException, ExceptionService, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        for (DocCteNotaTeceiros docCteNotaTeceiros : nf.getDocCteNotaTeceiros()) {
            NotaFiscalTerceiros notaFiscalTerceiros = serviceNotaFiscalTerceirosImpl.findNotaTerceirosPorChave(docCteNotaTeceiros.getChaveNfeCte());
            NotaFiscalPropria notaFiscalPropria = serviceNotaFiscalPropriaImpl.findNotaPropriaPorChave(docCteNotaTeceiros.getChaveNfeCte());
            // A referenced note that already has an entry pointing at nf is rejected, so the same
            // CT-e freight cannot be added to it twice.
            if (notaFiscalTerceiros != null) {
                for (NotaFiscalTerceirosFreteCtrc n : notaFiscalTerceiros.getNotaTerceirosFreteCtrc()) {
                    if (n.getNotaTerceirosCtrc().equals(nf)) {
                        throw new ExceptionService("Já contém esta nota na lista!");
                    }
                }
                NotaFiscalTerceirosFreteCtrc notaFiscalTerceirosFreteCtrc = serviceNotaFiscalTerceirosImpl.criarCalcularValorFreteCtrc(nf);
                notaFiscalTerceirosFreteCtrc.setNotaTerceiros(notaFiscalTerceiros);
                // A value of zero or less means no freight is left to allot; only the answer at
                // index 0 continues, any other answer aborts with an ExceptionService.
                if (notaFiscalTerceirosFreteCtrc.getValorFreteCtrc() <= 0) {
                    int question = DialogsHelper.showQuestion("Já esgotou o limite para esta Nota CTRC! Deseja adicionar mesmo assim?");
                    if (question != 0) {
                        throw new ExceptionService("Não foi possível finalizar pois já esgotou o limite para a Nota CTRC!");
                    }
                }
                // The entry is appended first so the retaxing below includes it in the freight
                // total before the referenced note is saved.
                notaFiscalTerceiros.getNotaTerceirosFreteCtrc().add(notaFiscalTerceirosFreteCtrc);
                ratearValoresItens(notaFiscalTerceiros);
                serviceNotaFiscalTerceirosImpl.saveOrUpdate(notaFiscalTerceiros);
            }
            // For an own note the entry points at that note but is appended to nf's freight list,
            // so nf is the note re-apportioned and saved.
            if (notaFiscalPropria != null) {
                for (NotaFiscalTerceirosFreteCtrc n : notaFiscalPropria.getNotaTerceirosFreteCtrc()) {
                    if (n.getNotaTerceirosCtrc().equals(nf)) {
                        throw new ExceptionService("Já contém esta nota na lista!");
                    }
                }
                NotaFiscalTerceirosFreteCtrc notaFiscalTerceirosFreteCtrc = serviceNotaFiscalTerceirosImpl.criarCalcularValorFreteCtrc(nf);
                notaFiscalTerceirosFreteCtrc.setNotaPropria(notaFiscalPropria);
                if (notaFiscalTerceirosFreteCtrc.getValorFreteCtrc() <= 0) {
                    int question = DialogsHelper.showQuestion("Já esgotou o limite para esta Nota CTRC! Deseja adicionar mesmo assim?");
                    if (question != 0) {
                        throw new ExceptionService("Não foi possível finalizar pois já esgotou o limite para a Nota CTRC!");
                    }
                }
                nf.getNotaTerceirosFreteCtrc().add(notaFiscalTerceirosFreteCtrc);
                ratearValoresItens(nf);
                serviceNotaFiscalTerceirosImpl.saveOrUpdate(nf);
            }
        }
    }

    /**
     * Sums the freight value of every entry on the note and passes that total to the item tax
     * calculation right after the informed freight value, together with the other informed values
     * and the "do not apportion" flags, each true when its Short equals SIM. Example: entries of
     * 30.0 and 20.0 pass 50.0.
     */
    private void ratearValoresItens(NotaFiscalTerceiros notaFiscalTerceiros) throws ExceptionService, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {

        Double valor = 0.0;
        for (NotaFiscalTerceirosFreteCtrc n : notaFiscalTerceiros.getNotaTerceirosFreteCtrc()) {
            valor += n.getValorFreteCtrc();
        }
        CalculosImpFiscaisNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(notaFiscalTerceiros.getDataEntrada(),
                notaFiscalTerceiros.getItemNotaTerceiros(), notaFiscalTerceiros.getUnidadeFatFornecedor(),
                notaFiscalTerceiros.getUfPrestacao(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                notaFiscalTerceiros.getValoresNfTerceiros().getValorFreteInf(), valor, notaFiscalTerceiros.getValoresNfTerceiros().getValorSeguroInf(),
                notaFiscalTerceiros.getValoresNfTerceiros().getValorDescontoInf(), notaFiscalTerceiros.getValoresNfTerceiros().getValorDespAcessoriaInf(),
                notaFiscalTerceiros.getValoresNfTerceiros().getValorAgregadoInf(), notaFiscalTerceiros.getValoresNfTerceiros().getValorIcmsInf(),
                notaFiscalTerceiros.getValoresNfTerceiros().getValorIpiInf(), notaFiscalTerceiros.getValoresNfTerceiros().getValorTotalInf(),
                ToolMethods.isEquals(notaFiscalTerceiros.getNaoRatearVlrAcess(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue())), ToolMethods.isEquals(notaFiscalTerceiros.getNaoRatearVlrFrete(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue())),
                ToolMethods.isEquals(notaFiscalTerceiros.getNaoRatearVlrSeguro(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue())), ToolMethods.isEquals(notaFiscalTerceiros.getNaoRatearVlrSeguro(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue())), ToolMethods.isEquals(notaFiscalTerceiros.getNaoRatearVlrAgregado(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue())),
                StaticObjects.getEmpresaContabil(), StaticObjects.getOpcoesCompraSuprimentos(), StaticObjects.getOpcoesImpostosEmp());
        // Totals are recomputed from the retaxed items and the freight entries, so the note's
        // summary values follow the new calculation.
        CoreUtilityFactory.getUtilityNotaFiscalTerceiros().calcularTotalizadores(notaFiscalTerceiros.getValoresNfTerceiros(), notaFiscalTerceiros.getItemNotaTerceiros(), notaFiscalTerceiros.getNotaTerceirosFreteCtrc());

    }

}
