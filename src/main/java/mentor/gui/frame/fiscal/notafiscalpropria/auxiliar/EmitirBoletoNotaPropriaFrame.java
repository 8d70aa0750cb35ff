/*
 * Lists a set of own-issued fiscal notes in a table and generates bank-slip (boleto) PDFs for the
 * rows left checked. The notes come from a list passed in by the caller, or else from the billing
 * lot or note screen currently open in the main frame. Only notes whose DANFE release flag is 1
 * become rows, and each starts checked. On the button click, each checked note gathers the titles
 * of its bank-slip payments and reloads them from the database. It then passes them to the boleto
 * creation service and opens the merged PDF, or shows the errors the service returns.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.auxiliar;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeTipoPagNFe;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.boletotitulo.SCompCriacaoBoleto;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class EmitirBoletoNotaPropriaFrame extends JPanel {
    private static final TLogger logger = TLogger.get(EmitirBoletoNotaPropriaFrame.class);

    private ContatoButton btnEmitirBoleto;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblNotas;

    /**
     * Reads its notes from the open screen through getNotas. initTable must run before the table
     * is filled, because initComponents leaves a four-column placeholder model that does not hold
     * the note rows.
     */
    public EmitirBoletoNotaPropriaFrame() {
        initComponents();
        initTable();
        preencherTabela(getNotas());
    }

    /**
     * The list must not be null, because preencherTabela iterates it directly; showDialog sends a
     * null list to the no-argument constructor instead.
     */
    public EmitirBoletoNotaPropriaFrame(List notas) {
        initComponents();
        initTable();
        preencherTabela(notas);
    }

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        btnEmitirBoleto = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblNotas = new ContatoTable();
        contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        btnEmitirBoleto.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnEmitirBoleto.setText("Emitir Boleto");
        btnEmitirBoleto.setMinimumSize(new Dimension(130, 20));
        btnEmitirBoleto.setPreferredSize(new Dimension(130, 20));
        btnEmitirBoleto.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEmitirBoletoActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(btnEmitirBoleto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        // Placeholder model that initTable replaces right after construction.
        tblNotas.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblNotas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;

        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Selecione as notas que vão ser gerados boletos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;

        add(contatoLabel1, gridBagConstraints);
    }

    private void btnEmitirBoletoActionPerformed(ActionEvent evt) {
        btnExportarArquivosActionPerformed();
    }

    private void btnExportarArquivosActionPerformed() {

        emitirBoletos();
    }

    /**
     * Returns an empty list unless the body content is a billing-lot screen with a lot holding
     * notes, or an own-note screen. For the note screen it takes the screen's whole list, not only
     * the current record.
     */
    private List getNotas() {
        List notas = new ArrayList();
        BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        if (base instanceof LoteFaturamentoNFeFrame) {
            LoteFaturamentoNFe lote = (LoteFaturamentoNFe) base.getCurrentObject();
            if ((lote != null) && (lote.getNotasFiscais() != null)) {
                notas = lote.getNotasFiscais();
            }
        } else if (base instanceof NotaFiscalPropriaFrame) {
            notas = base.getList();
        }
        return notas;
    }

    /**
     * Builds the panel from the given list, or from the open screen when the list is null. The
     * dialog is modal, so this call blocks until it is closed.
     */
    public static void showDialog(List notas) {
        EmitirBoletoNotaPropriaFrame imp = notas != null ? new EmitirBoletoNotaPropriaFrame(notas) : new EmitirBoletoNotaPropriaFrame();
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setTitle("Exportação de NFe");
        cd.setModal(true);
        cd.setContentPane(imp);
        cd.setSize(600, 400);
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }

    /**
     * Rows are Object[2] pairs of {note, checked flag} built by preencherTabela. Each checked note
     * gets its own service call, so several checked notes open several PDFs one after another.
     */
    private void emitirBoletos() {

        List<Titulo> titulos;

        for (Object o : tblNotas.getObjects()) {
            // Created anew per row so titles from one note are never sent with the next note's
            // boleto.
            titulos = new ArrayList<Titulo>();
            Object[] n = (Object[]) o;
            if ((Boolean) n[1]) {
                NotaFiscalPropria nota = (NotaFiscalPropria) n[0];
                for (InfPagamentoNfPropria i : nota.getInfPagamentoNfPropria()) {
                    // Only payment entries whose payment-type code equals the bank-slip code
                    // contribute titles. For example, a note paid half by bank slip and half in
                    // cash sends only the bank-slip entry's titles. A checked note with no
                    // bank-slip payment is still passed on with an empty list.
                    if (ToolMethods.isEquals(i.getMeioPagamento().getTipoPagamentoNFe().getCodigo(), EnumConstNFeTipoPagNFe.BOLETO_BANCARIO.getCodigo())) {
                        titulos.addAll(i.getTitulos());
                    }
                }
                emitirBoletos(titulos, nota);
            }
        }

    }

    /**
     * Each title is fetched again by its identifier, so the service receives the stored state
     * instead of the objects held by the note. If any lookup fails, this note is skipped with an
     * error message, and the caller's loop goes on to the next note.
     */
    private void emitirBoletos(List<Titulo> titulos, NotaFiscalPropria nf) {
        try {
            List<Titulo> titulosAtualizados = new ArrayList<Titulo>();
            for (Titulo t : titulos) {

                Titulo tituloAtualizado = (Titulo) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), t.getIdentificador());
                titulosAtualizados.add(tituloAtualizado);
            }
            // -- Popular os dados já no novo titulo atualizado para a geração do boleto.
            goToCreateBoleto(titulosAtualizados, nf);
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao carregar os Títulos atualizados!");
        }
    }

    /**
     * The service is looked up from the Spring context and runs as the logged-in user and user
     * group. A result flagged as failed shows all its errors in one dialog; otherwise the merged
     * PDF file is opened. Any exception ends only this note's attempt and shows its message.
     */
    private void goToCreateBoleto(List<Titulo> titulos, NotaFiscalPropria nf) {
        try {
            ResultProcessGerBol r;

            r = ((SCompCriacaoBoleto) Context.get(SCompCriacaoBoleto.class)).getOrCreateBoletoTituloPDF(titulos, StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario());

            if (r.isOnFailure()) {
                DialogsHelper.showBigInfo(r.getAllErrors());
            } else {
                ContatoOpenToolsUtilities.openFile(r.getMergedPDFFiles().getAbsolutePath());
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Keeps only NotaFiscalPropria objects whose release flag is exactly 1. Given three notes with
     * flags 1, 0 and null, one row is added, and other object types are dropped without notice.
     * Rows are appended, so a second call adds to what is already listed.
     */
    public void preencherTabela(List notas) {
        List aux = new ArrayList();
        for (Object o : notas) {
            if ((o instanceof NotaFiscalPropria) && (((NotaFiscalPropria) o != null) && (((NotaFiscalPropria) o).getLiberarImpDanfe() != null) && (((NotaFiscalPropria) o).getLiberarImpDanfe().shortValue() == (short) 1))) {
                Object[] ob = new Object[2];
                ob[0] = o;
                ob[1] = true;
                aux.add(ob);
            }
        }
        tblNotas.addRows(aux, true);
    }

    private void initTable() {
        tblNotas.setModel(new NotaPropriaNFeTableModel(null));
        tblNotas.setColumnModel(new NotaPropriaNFeColumnModel());
    }
}
