/*
 * Exports the cancellation XML of cancelled own-issued notes into a directory the user picks. At
 * construction, the table is filled from the screen open in the main frame, and only notes with a
 * cancelled status are listed, each pre-checked. That screen can be a billing lot, an event lot,
 * the note screen or a DANFE printing screen, or its current record can be a cancellation. The
 * directory field starts with the last export directory saved in the properties and changes only
 * through the chooser. Export writes one file per checked note.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.auxiliar;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.CancelamentoNFe;
import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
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
import mentor.gui.frame.fiscal.eventonfe.LoteEventosNFeFrame;
import mentor.gui.frame.fiscal.impressaodanfenfproprias.ImpressaoDanfeNFPropriasFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.util.properties.MentorProperties;

import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.utilities.CoreUtilityFactory;

public class ExportarXMLCancNotaPropriaFrame extends JPanel {

    private ContatoButton btnExportarArquivos;
    private ContatoButton btnPesquisarDiretorio;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblNfeProcessadas;
    private ContatoTextField txtDiretorio;

    /**
     * The real table model has to be set before preencherTabela runs, since the placeholder from
     * initComponents does not take the {note, checked} rows.
     */
    public ExportarXMLCancNotaPropriaFrame() {
        initComponents();
        tblNfeProcessadas.setModel(new NotaPropriaNFeTableModel(null));
        tblNfeProcessadas.setColumnModel(new NotaPropriaNFeColumnModel());
        preencherTabela();
        txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportNFe());
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblNfeProcessadas = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnExportarArquivos = new ContatoButton();
        btnPesquisarDiretorio = new ContatoButton();
        txtDiretorio = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(400, 200));
        jScrollPane1.setPreferredSize(new Dimension(400, 200));

        tblNfeProcessadas.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblNfeProcessadas);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnExportarArquivos.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnExportarArquivos.setText("Exportar");
        btnExportarArquivos.setMinimumSize(new Dimension(110, 20));
        btnExportarArquivos.setPreferredSize(new Dimension(110, 20));
        btnExportarArquivos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnExportarArquivosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(btnExportarArquivos, gridBagConstraints);

        btnPesquisarDiretorio.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarDiretorio.setText("Pesquisar");
        btnPesquisarDiretorio.setMinimumSize(new Dimension(110, 20));
        btnPesquisarDiretorio.setPreferredSize(new Dimension(110, 20));
        btnPesquisarDiretorio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarDiretorioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel1.add(btnPesquisarDiretorio, gridBagConstraints);

        // Read-only, so the path can only come from the chooser or the saved property.
        txtDiretorio.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDiretorio, gridBagConstraints);

        contatoLabel1.setText("Diretório para salvar os arquivos da nota fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    private void btnPesquisarDiretorioActionPerformed(ActionEvent evt) {
        btnPesquisarDiretorioActionPerformed();
    }

    private void btnExportarArquivosActionPerformed(ActionEvent evt) {
        btnExportarArquivosActionPerformed();
    }

    /**
     * The chosen path is stored in the properties as well, so the next export opens with it. A
     * null return from the chooser keeps the previous directory.
     */
    private void btnPesquisarDiretorioActionPerformed() {
        File selected = ContatoFileChooserUtilities.getDirectoryToSave("cancelamento_nfe");
        if (selected == null) {
            return;
        }
        txtDiretorio.setText(selected.getAbsolutePath());
        MentorProperties.getInstance().setLastDirectoryExportNFe(selected.getAbsolutePath());
    }

    private void btnExportarArquivosActionPerformed() {
        // A path counts as chosen when its trimmed text has at least two characters, so "C" is
        // rejected and "C:" accepted. The emptiness check looks at all rows, not the checked ones.
        // With rows present but none checked, nothing is written and no message appears.
        if ((txtDiretorio.getText() != null) && (txtDiretorio.getText().trim().length() >= 2)) {
            if (tblNfeProcessadas.getObjects().isEmpty()) {
                DialogsHelper.showError("Primeiro, selecione as Notas(s) a ser(em) exportadas.");
            } else {
                gravarNotas();
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione um diretório.");
        }
    }

    /**
     * Exports checked rows one at a time. gravarNota handles its own exceptions, so a failure on
     * one note shows an error and the loop carries on with the next note.
     */
    private void gravarNotas() {
        try {
            for (Object o : tblNfeProcessadas.getObjects()) {
                Object[] ob = (Object[]) o;
                if ((Boolean) ob[1]) {
                    gravarNota((NotaFiscalPropria) ob[0]);
                }
            }
        } catch (ExceptionFileManipulation ex) {
            DialogsHelper.showError("Erro ao gravar os arquivos. Talvez você não tenha permissão para gravá-los neste local.");
        }
    }

    /**
     * The open screen's type is checked before the current record's type, and the first match
     * wins. On an event lot, only cancellation events contribute, each giving its note. A
     * cancellation record or cancellation event as current object counts only when the screen is
     * none of the three listed types. Any other case leaves the list empty, for example a note as
     * current object on an unrelated screen.
     */
    private void preencherNotas1(Object ob) {
        BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        List notas = new ArrayList();
        if (base instanceof LoteFaturamentoNFeFrame) {
            LoteFaturamentoNFe lote = (LoteFaturamentoNFe) base.getCurrentObject();
            if ((lote != null) && (lote.getNotasFiscais() != null)) {
                notas = lote.getNotasFiscais();
            }
        } else if (base instanceof LoteEventosNFeFrame) {
            LoteEventosNFe lote = (LoteEventosNFe) base.getCurrentObject();
            if ((lote != null) && (lote.getEventosNFe() != null)) {
                for (EventoNFe ev : lote.getEventosNFe()) {
                    if (ev instanceof EvtNFeCancelamento) {
                        EvtNFeCancelamento canc = (EvtNFeCancelamento) ev;
                        notas.add(canc.getNotaFiscalPropria());
                    }
                }
            }
        } else if (base instanceof NotaFiscalPropriaFrame) {
            notas = base.getList();
        } else if (ob instanceof CancelamentoNFe) {
            if (ob != null) {
                notas.add(((CancelamentoNFe) ob).getNotaFiscalPropria());
            }
        } else if ((ob instanceof EvtNFeCancelamento) && (ob != null)) {
            notas.add(((EvtNFeCancelamento) ob).getNotaFiscalPropria());
        }
        preencherNotasProprias(notas);
    }

    /**
     * Every element must be a NotaFiscalPropria with a non-null status, since each is cast and its
     * status unboxed. Only cancelled statuses make rows; given three notes with one cancelled, a
     * single pre-checked row is added.
     */
    private void preencherNotasProprias(List notas) {
        List aux = new ArrayList();
        for (Object o : notas) {
            NotaFiscalPropria n = (NotaFiscalPropria) o;
            if (EnumConstNFeStatus.isStatusCancelada(n.getStatus().intValue())) {
                Object[] obb = new Object[2];
                obb[0] = n;
                obb[1] = true;
                aux.add(obb);
            }
        }
        tblNfeProcessadas.addRows(aux, false);
    }

    /**
     * A BasePanel screen fills the table only when its current record is a billing lot, note,
     * cancellation, cancellation event or event lot. The DANFE printing branch is reached only
     * when the content is not a BasePanel. Every other case leaves the table empty.
     */
    private void preencherTabela() {
        List notas = new ArrayList();
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof BasePanel) {
            BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
            Object ob = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            // This only decides whether to load anything; preencherNotas1 picks the source by
            // screen type first, so the current record's type matters only on other screens.
            if (ob instanceof LoteFaturamentoNFe || ob instanceof NotaFiscalPropria || ob instanceof CancelamentoNFe || ob instanceof EvtNFeCancelamento || ob instanceof LoteEventosNFe) {
                preencherNotas1(ob);
            }
        } else if (MainFrame.getInstance().getBodyPanel().getContent() instanceof ImpressaoDanfeNFPropriasFrame) {
            notas = ((ImpressaoDanfeNFPropriasFrame) MainFrame.getInstance().getBodyPanel().getContent()).getNotas();
            preencherNotasProprias(notas);
        }
    }

    /**
     * The file is named "<access key>-canc.xml" with the platform separator. A legacy cancellation
     * takes priority over a cancellation event; with neither, a null string is passed to the
     * writer. The success message is shown once per note, not once per export.
     */
    private void gravarNota(NotaFiscalPropria nf) throws ExceptionFileManipulation {
        try {
            // With directory D and access key K, the path is D, the separator, then "K-canc.xml".
            // An existing file with that name would be handed to the same write call.
            String fileName = txtDiretorio.getText() + File.separator + nf.getChaveNFE() + "-canc" + ".xml";
            String nota = null;
            if (nf.getCancelamentoNFe() != null) {
                nota = CoreUtilityFactory.getUtilityNFe().toXMLStringCanc(nf);
            } else if (nf.getEvtNFeCancelamento() != null) {
                nota = CoreUtilityFactory.getUtilityNFe().toXMLStringEventoNFe(nf.getEvtNFeCancelamento());
            }
            // Any exception from building or writing the XML, including a missing access key or
            // directory, ends up in the catch below. There it produces a generic error, and the
            // method returns normally.
            CoreUtilityFactory.getUtilityFile().writeStringInFile(fileName, nota);
            DialogsHelper.showInfo("Notas Exportadas com sucesso!");
        } catch (Exception ex) {
            ex.printStackTrace();
            DialogsHelper.showError("Erro ao exportar o arquivo.");
        }

    }
}
