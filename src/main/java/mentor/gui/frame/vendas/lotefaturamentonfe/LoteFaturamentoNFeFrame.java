/*
 * Drives a Swing screen that gathers own-issued electronic invoices (NotaFiscalPropria) into one
 * billing batch (LoteFaturamentoNFe), saves it through a service, and then queries, retransmits or
 * exports that batch. Notes enter through the search button, are filtered by isPassed, and are
 * kept in tblNotasFiscais. The first row of that table fixes the emission period and NFe version
 * shown in the two single-item combos. On save, screenToCurrentObject builds a fresh batch from
 * the form and table, and isValidBeforeSave checks the batch and then each note.
 * confirmBeforeAction hands the batch to FaturamentoNFeUtilities.enviarLote, and confirmAction
 * persists it through the "salvarLoteFat" service operation. currentObject, dataAtualizacao and
 * the table rows are the state shared by all of these steps.
 */
package mentor.gui.frame.vendas.lotefaturamentonfe;

import com.touchcomp.basementor.constants.enums.eventonfe.NFeConstStatusEventoNFe;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.deprecated.PreFaturamentoPed;
import com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItem;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.agronegocio.receitaagronomica.OpenReceitaAgronomicaFrame;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeBIFrame;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeFrame;
import mentor.gui.frame.estoque.componentesestnota.PreImpressaoDanfeFrame;
import mentor.gui.frame.estoque.componentesestnota.model.NotaColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaTableModel;
import mentor.gui.frame.fiscal.notafiscal.ImprimirCompEntrega;
import mentor.gui.frame.fiscal.notafiscal.ImprimirDuplicatas;
import mentor.gui.frame.fiscal.notafiscalpropria.EditNotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.EmitirBoletoNotaPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.ExportarXMLNotaPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteImaVencidoException;
import mentor.utilities.etiqueta.EtiquetaUtilities;
import mentor.utilities.faturamentonfe.FaturamentoNFeUtilities;
import mentor.utilities.gnre.GNREUtilities;
import mentor.utilities.lotefaturamento.LoteFaturamentoConstants;
import mentor.utilities.recibo.ReciboUtilities;
import mentor.utilities.suframa.SuframaUtillities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.ExceptionUtilities;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Besides the base panel lifecycle, the class implements the new/edit hooks, the option menu
 * (getOptions/processOption) and a before-confirm hook (confirmBeforeAction), so the framework
 * calls into it at each of those points.
 */
public class LoteFaturamentoNFeFrame extends BasePanel implements FocusListener, New, Edit, OptionMenuClass, ContatoBeforeConfirm {

    /**
     * One logger serves the whole class; every caught exception is logged here before a dialog is
     * shown.
     */
    private final static TLogger logger = TLogger.get(LoteFaturamentoNFeFrame.class);

    /**
     * Has no widget of its own, so it carries the batch's last-update timestamp from
     * currentObjectToScreen to screenToCurrentObject; otherwise the rebuilt object would lose it.
     * clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnConsultarStatusLote;
    /**
     * Bound to transmitirLoteDpecEpec, the contingency retransmission path, not to the normal send
     * done on confirm.
     */
    private ContatoButton btnEnviarLoteFat;
    private ContatoButton btnGerarXMLSemValidade;
    private ContatoButton btnPesquisarNotasFiscais;
    private ContatoButton btnRemoverNotas;
    private ContatoCheckBox chcEnviadoReceita;
    /**
     * Only ever holds one element, set from the batch or the first note, so the user sees the
     * period but cannot choose another.
     */
    private ContatoComboBox cmbPeriodoEmissaoNFe;
    /**
     * Like the period combo, holds a single version taken from the batch or from the first note in
     * the table.
     */
    private ContatoComboBox cmbVersaoNFe;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblIdentificador;
    /**
     * Holds the NotaFiscalPropria objects of the batch; getNotas, exibirPerVerNFe,
     * existeNotaTabela and option 8 all read its object list directly.
     */
    private ContatoTable tblNotasFiscais;
    /**
     * Read-only status code; screenToCurrentObject converts it with getInteger().shortValue(), so
     * it must hold a value, which newAction and currentObjectToScreen provide.
     */
    private ContatoIntegerTextField txtCodigoStatus;
    private ContatoDateTextField txtDataEmissao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * Read-only text of the batch's motive or status description, filled by newAction or from the
     * stored batch.
     */
    private ContatoTextArea txtMotivo;
    private ContatoTextField txtNumeroReciboNfe;

    /**
     * The order matters: initComponents creates tblNotasFiscais and the other widgets, initTable
     * then replaces the table's placeholder model, and initPropertiesComp marks the fields as
     * read-only only after they exist.
     */
    public LoteFaturamentoNFeFrame() {
        initComponents();
        initTable();
        initPropertiesComp();
    }

    /**
     * Builds the widget tree with GridBagLayout: identifier and company at the top, then date,
     * receipt number, period and version, then the status panel, and finally the tabbed notes
     * table filling the remaining space.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        contatoLabel1 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        lblIdentificador = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblNotasFiscais = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnPesquisarNotasFiscais = new ContatoButton();
        btnRemoverNotas = new ContatoButton();
        contatoLabel2 = new ContatoLabel();
        txtNumeroReciboNfe = new ContatoTextField();
        contatoPanel4 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        btnConsultarStatusLote = new ContatoButton();
        btnGerarXMLSemValidade = new ContatoButton();
        btnEnviarLoteFat = new ContatoButton();
        contatoPanel12 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        jScrollPane4 = new JScrollPane();
        txtMotivo = new ContatoTextArea();
        contatoPanel3 = new ContatoPanel();
        chcEnviadoReceita = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        txtCodigoStatus = new ContatoIntegerTextField();
        txtIdentificador = new IdentificadorTextField();
        cmbVersaoNFe = new ContatoComboBox();
        contatoLabel7 = new ContatoLabel();
        cmbPeriodoEmissaoNFe = new ContatoComboBox();
        contatoLabel8 = new ContatoLabel();
        txtEmpresa = new EmpresaTextField();

        setLayout(new GridBagLayout());

        jPanel1.setLayout(new GridBagLayout());

        contatoLabel1.setText("Data Emissão ");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        jPanel1.add(txtDataEmissao, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(lblIdentificador, gridBagConstraints);

        contatoPanel1.setMinimumSize(new Dimension(900, 448));
        contatoPanel1.setPreferredSize(new Dimension(900, 448));

        jScrollPane2.setMinimumSize(new Dimension(400, 400));
        jScrollPane2.setPreferredSize(new Dimension(400, 400));

        // Placeholder model with four empty rows and no columns; initTable replaces it with
        // NotaTableModel and NotaColumnModel straight after construction.
        tblNotasFiscais.setModel(new DefaultTableModel(new Object[][]{{}, {}, {}, {}}, new String[]{

        }));
        jScrollPane2.setViewportView(tblNotasFiscais);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        btnPesquisarNotasFiscais.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarNotasFiscais.setText("Pesquisar");
        btnPesquisarNotasFiscais.setMinimumSize(new Dimension(130, 20));
        btnPesquisarNotasFiscais.setPreferredSize(new Dimension(130, 20));
        btnPesquisarNotasFiscais.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarNotasFiscaisActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        contatoPanel2.add(btnPesquisarNotasFiscais, gridBagConstraints);

        btnRemoverNotas.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnRemoverNotas.setText("Remover");
        btnRemoverNotas.setMinimumSize(new Dimension(130, 20));
        btnRemoverNotas.setPreferredSize(new Dimension(130, 20));
        btnRemoverNotas.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverNotasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnRemoverNotas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        contatoTabbedPane1.addTab("Notas Fiscais", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        // The large grid width and height let the tab pane span every column used by the rows
        // above and take all extra space (weights 1.0).
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel2.setText("Número do Recibo NFe ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        jPanel1.add(txtNumeroReciboNfe, gridBagConstraints);

        contatoPanel4.setMinimumSize(new Dimension(300, 30));
        contatoPanel4.setPreferredSize(new Dimension(300, 30));

        btnConsultarStatusLote.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnConsultarStatusLote.setText("Consultar Status");
        btnConsultarStatusLote.setMinimumSize(new Dimension(200, 20));
        btnConsultarStatusLote.setPreferredSize(new Dimension(200, 20));
        btnConsultarStatusLote.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConsultarStatusLoteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(btnConsultarStatusLote, gridBagConstraints);

        btnGerarXMLSemValidade.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnGerarXMLSemValidade.setText("Gerar XML sem Validade");
        btnGerarXMLSemValidade.setMinimumSize(new Dimension(200, 20));
        btnGerarXMLSemValidade.setPreferredSize(new Dimension(200, 20));
        btnGerarXMLSemValidade.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnGerarXMLSemValidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel5.add(btnGerarXMLSemValidade, gridBagConstraints);

        btnEnviarLoteFat.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        // The label mentions contingency; the action validates EPEC event status before
        // retransmitting, see transmitirLoteDpecEpec.
        btnEnviarLoteFat.setText("Transmitir Lote Contigência");
        btnEnviarLoteFat.setMinimumSize(new Dimension(200, 20));
        btnEnviarLoteFat.setPreferredSize(new Dimension(200, 20));
        btnEnviarLoteFat.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEnviarLoteFatActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(btnEnviarLoteFat, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        jPanel1.add(contatoPanel4, gridBagConstraints);

        contatoLabel5.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel12.add(contatoLabel5, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(400, 70));
        jScrollPane4.setPreferredSize(new Dimension(400, 70));

        txtMotivo.setColumns(20);
        txtMotivo.setLineWrap(true);
        txtMotivo.setRows(5);
        jScrollPane4.setViewportView(txtMotivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel12.add(jScrollPane4, gridBagConstraints);

        // Groups the read-only "sent to Receita" flag and status code, which describe the batch's
        // state after transmission.
        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Status do Lote"));

        chcEnviadoReceita.setText("Enviado a Receita");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(chcEnviadoReceita, gridBagConstraints);

        contatoLabel4.setText("Cód. Status ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(txtCodigoStatus, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        contatoPanel12.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(contatoPanel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        jPanel1.add(cmbVersaoNFe, gridBagConstraints);

        contatoLabel7.setText("Versão NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        jPanel1.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel1.add(cmbPeriodoEmissaoNFe, gridBagConstraints);

        contatoLabel8.setText("Periodo Emissao NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel1.add(contatoLabel8, gridBagConstraints);

        txtEmpresa.setMinimumSize(new Dimension(300, 25));
        txtEmpresa.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtEmpresa, gridBagConstraints);

        // jPanel1 is the only child of this panel and stretches in both directions, so resizing
        // the frame resizes the notes table.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jPanel1, gridBagConstraints);
    }

    /**
     * The event handlers below only forward to the no-argument methods; the public variant of the
     * search action can also be called without an event.
     */
    private void btnPesquisarNotasFiscaisActionPerformed(ActionEvent evt) {
        btnPesquisarNotasFiscaisActionPerformed();
    }

    private void btnRemoverNotasActionPerformed(ActionEvent evt) {
        btnRemoverNotasActionPerformed();
    }

    private void btnConsultarStatusLoteActionPerformed(ActionEvent evt) {
        consultarLoteFaturamento();
    }

    private void btnGerarXMLSemValidadeActionPerformed(ActionEvent evt) {
        btnGerarXmlSemValidade();
    }

    /**
     * The "Transmitir Lote Contigência" button ends here.
     */
    private void btnEnviarLoteFatActionPerformed(ActionEvent evt) {
        transmitirLoteDpecEpec();
    }

    /**
     * Called before editing (see editAction); a null object is skipped. initializeNFPropria has an
     * empty body, so the loop only casts each element to NotaFiscalPropria.
     */
    public void initializeObject(Object o) {
        if (o != null) {
            for (Object oo : ((LoteFaturamentoNFe) o).getNotasFiscais()) {
                NotaFiscalPropria vo = (NotaFiscalPropria) oo;
                initializeNFPropria(vo);
            }
        }
    }

    /**
     * Copies the stored batch into the widgets. The status code is written only when the batch has
     * one. Each combo gets a new one-element model holding the batch's own period or version, so
     * the selection cannot drift to another value.
     */
    public void currentObjectToScreen() {
        LoteFaturamentoNFe vo = ((LoteFaturamentoNFe) currentObject);
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            tblNotasFiscais.addRows(vo.getNotasFiscais(), false);
            txtNumeroReciboNfe.setText(vo.getNumeroReciboLote());
            chcEnviadoReceita.setSelectedFlag(vo.getEnviadoReceita());
            if (vo.getStatusLote() != null) {
                txtCodigoStatus.setInteger(vo.getStatusLote().intValue());
            }
            txtMotivo.setText(vo.getMotivo());
            // Kept aside so that screenToCurrentObject can put the same timestamp back on the
            // rebuilt object.
            dataAtualizacao = vo.getDataAtualizacao();
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            d.addElement(vo.getPeriodoEmissaoNfe());
            cmbPeriodoEmissaoNFe.setModel(d);
            cmbPeriodoEmissaoNFe.setSelectedItem(vo.getPeriodoEmissaoNfe());
            d = new DefaultComboBoxModel();
            d.addElement(vo.getVersaoNFe());
            cmbVersaoNFe.setModel(d);
            cmbVersaoNFe.setSelectedItem(vo.getVersaoNFe());
        }

    }

    /**
     * Always builds a new LoteFaturamentoNFe rather than changing the loaded one; the identifier,
     * and through getNotas the table's notes, carry the link to persisted data. The company is
     * taken from the logged-in company, not from txtEmpresa.
     */
    public void screenToCurrentObject() {
        LoteFaturamentoNFe vo = new LoteFaturamentoNFe();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setNumeroReciboLote(txtNumeroReciboNfe.getText());
        vo.setEnviadoReceita(chcEnviadoReceita.isSelectedFlag());
        vo.setMotivo(txtMotivo.getText());
        // Throws NullPointerException if the status field is empty; newAction and
        // currentObjectToScreen fill it beforehand.
        vo.setStatusLote(txtCodigoStatus.getInteger().shortValue());
        vo.setDataAtualizacao(dataAtualizacao);
        // Must run after vo is created, because getNotas points every note back at this new batch
        // instance.
        vo.setNotasFiscais(getNotas(vo));
        vo.setVersaoNFe((VersaoNFe) cmbVersaoNFe.getSelectedItem());
        vo.setPeriodoEmissaoNfe((PeriodoEmissaoNFe) cmbPeriodoEmissaoNFe.getSelectedItem());
        currentObject = vo;
    }

    /**
     * Mutates each note in the table so its loteFaturamentoNFe is the given batch, then returns
     * the table's own object list, not a copy built here.
     */
    private List getNotas(LoteFaturamentoNFe vo) {
        for (Object o : tblNotasFiscais.getObjects()) {
            NotaFiscalPropria v = (NotaFiscalPropria) o;
            v.setLoteFaturamentoNFe(vo);
        }
        return tblNotasFiscais.getObjects();
    }

    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getLoteFaturamentoNfeDAO();
    }

    public void getFirstFocus() {
        txtDataEmissao.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * Checks run in order: emission date, period, version, then at least one note; the first
     * failure shows its message and returns false. Only then does validarNotas check each note in
     * depth.
     */
    @Override
    public boolean isValidBeforeSave() {
        LoteFaturamentoNFe vo = (LoteFaturamentoNFe) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Campo data de emissão é obrigatório.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPeriodoEmissaoNfe());
        if (!retValue) {
            DialogsHelper.showError("Campo Período de Emissão NFe é obrigatório.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getVersaoNFe());
        if (!retValue) {
            DialogsHelper.showError("Campo versão NFe é obrigatório.");
            return false;
        }

        // A null list and an empty list are rejected alike.
        retValue = vo.getNotasFiscais() != null && vo.getNotasFiscais().size() > 0;
        if (!retValue) {
            DialogsHelper.showError("Informe as Notas Fiscais do Lote de Faturamento.");
            return false;
        }

        return validarNotas(vo);
    }

    /**
     * Right-click menu with a single "Editar nota" item, which leads to the same openDialog as a
     * double-click.
     */
    private void tblExpedicaoMouseClicked(int x, int y) {
        JPopupMenu j = new JPopupMenu();
        JMenuItem jm = new JMenuItem("Editar nota");
        jm.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                openDialog();
            }
        });
        j.add(jm);
        j.show(tblNotasFiscais, x, y);
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
    }


    /**
     * Does nothing unless isAllowAction permits it. With no row selected it opens the editor on
     * row 0. The editor receives the whole note list plus the start index, and the notes it
     * returns are added back to the table.
     */
    private void openDialog() {
        if (isAllowAction()) {
            int index = tblNotasFiscais.getSelectedRow();
            if (index < 0) {
                index = 0;
            }

            try {
                tblNotasFiscais.addRows(EditNotaFiscalPropriaFrame.openDialog(tblNotasFiscais.getObjects(), index), false);
            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Also drops the cached timestamp so that a batch created after clearing does not reuse the
     * last one shown.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    public void newAction() throws ExceptionService {
        operacoesNewAction();
    }

    /**
     * Defaults for a new batch: not sent, today's date, the LOTE_NAO_LOCALIZADO status code and a
     * fixed "not yet sent" motive. exibirNotas relies on this before it loads notes.
     */
    public void operacoesNewAction() {
        chcEnviadoReceita.setSelected(false);
        txtDataEmissao.setCurrentDate(new Date());
        txtCodigoStatus.setInteger(EnumConstNFeStatus.LOTE_NAO_LOCALIZADO.getValue());
        txtMotivo.setText("Lote normal, ainda não enviado a receita.");
    }

    /**
     * A batch whose enviadoReceita flag is 1 cannot be edited; any other value, including null, is
     * allowed through to initializeObject.
     */
    @Override
    public void editAction() throws ExceptionService {
        LoteFaturamentoNFe l = (LoteFaturamentoNFe) currentObject;
        if (l != null && l.getEnviadoReceita() != null && l.getEnviadoReceita().shortValue() == 1) {
            throw new ExceptionService("Não é possível alterar o Lote de Faturamento, pois o mesmo já foi enviado em modo normal");
        }
        initializeObject(currentObject);
    }

    /**
     * The service returns the saved batch (the status message mentions generating note numbers and
     * keys), and it replaces currentObject before the screen is refreshed from it. A failure whose
     * message contains the UNQ1_NOTA_PROPRIA constraint name becomes a readable duplicate-number
     * error. Other ExceptionService instances are rethrown unchanged, and any other exception is
     * wrapped in one.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            ThreadExecuteWithWait.setMessage("A gerar número(s) da(s) nota(s) e chave(s)...");
            CoreRequestContext re = new CoreRequestContext();
            re.setAttribute("lote", currentObject);
            currentObject = ServiceFactory.getLoteFaturamentoService().execute(re, "salvarLoteFat");
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            if (ExceptionUtilities.findMessage(ex, "UNQ1_NOTA_PROPRIA")) {
                throw new ExceptionService("Já existe uma nota cadastrada com este número, série, Modelo Fiscal e Empresa.");
            } else {
                throw ex;
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex);
        }
    }

    /**
     * Deletion is refused only when both hold: the sent flag differs from
     * LoteFaturamentoConstants.NAO_ENVIADA, and the batch has at least one note. A sent batch with
     * no notes can still be deleted.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        LoteFaturamentoNFe l = (LoteFaturamentoNFe) currentObject;
        if ((l != null && l.getEnviadoReceita().shortValue() != LoteFaturamentoConstants.NAO_ENVIADA) && (l.getNotasFiscais() != null && l.getNotasFiscais().size() > 0)) {
            throw new ExceptionService("Não é possível excluir o Lote de Faturamento, pois o mesmo já foi enviado em modo normal ou contigência.");
        }
        super.deleteAction();
    }

    /**
     * Validates one note in a fixed order and stops at the first failure with a dialog. The
     * cliente is read through the unidadeFatCliente before any check, and each message names that
     * client's person so the user can find the note.
     */
    private boolean validarNota(NotaFiscalPropria vo) {
        boolean retValue = false;
        Cliente cliente = vo.getUnidadeFatCliente().getCliente();

        retValue = TextValidation.validateRequired(vo.getNaturezaOperacao());
        if (!retValue) {
            DialogsHelper.showError("Campo Natureza de Operação é obrigatório. Nota: " + cliente.getPessoa().getNome());
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getSituacaoDocumento());
        if (!retValue) {
            DialogsHelper.showError("Campo situação do documento fiscal é obrigatório. Nota: " + cliente.getPessoa().getNome());
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataEmissaoNota());
        if (!retValue) {
            DialogsHelper.showError("Campo data de emissão é obrigatório. Nota: " + cliente.getPessoa().getNome());
            return false;
        }

        // before is strict, so an entry/exit date equal to the emission date passes; a null
        // entry/exit date skips the check.
        if ((vo.getDataEntradaSaida() != null) && (vo.getDataEntradaSaida().before(vo.getDataEmissaoNota()))) {
            DialogsHelper.showError("Campo data de entrada/saída deve ser maior ou igual a Data de Emissão. Nota: " + cliente.getPessoa().getNome());
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCondicaoPagamento());
        if (!retValue) {
            DialogsHelper.showError("Campo Condições de Pagamento é obrigatório. Nota: " + cliente.getPessoa().getNome());
            return false;
        }

        retValue = TextValidation.validateRequired(cliente);
        if (!retValue) {
            DialogsHelper.showError("Campo cliente é obrigatório. Nota: " + cliente.getPessoa().getNome());
            return false;
        }

        // validarIMA signals an expired IMA code by throwing ClienteImaVencidoException, which is
        // turned into a false result here.
        try {
            ClienteUtilities.validarIMA(cliente);
        } catch (ClienteImaVencidoException ex) {
            DialogsHelper.showError("O código do IMA deste cliente expirou. Nota: " + cliente.getPessoa().getNome());
            return false;
        }

        retValue = (vo.getItensNotaPropria() != null && !vo.getItensNotaPropria().isEmpty());
        if (!retValue) {
            DialogsHelper.showError("Informe os itens da nota. Nota: " + cliente.getPessoa().getNome());
            return false;
        }

        // Fails when any observation text still contains replace tokens left for the user to fill.
        if (!validarObservacoes(vo.getObservacaoNota())) {
            DialogsHelper.showError("Complete os valores dinâmicos das observações. Nota: " + cliente.getPessoa().getNome());
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getFormatoImpressao());
        if (!retValue) {
            DialogsHelper.showError("Campo Formato de impressão é obrigatório. Nota: " + cliente.getPessoa().getNome());
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getFinalidadeEmNFe());
        if (!retValue) {
            DialogsHelper.showError("Campo Finalidade de Emissão é obrigatório. Nota: " + cliente.getPessoa().getNome());
            return false;
        }

        // Only items whose fiscal model moves stock are checked; see validarLoteFabricacao.
        retValue = validarLoteFabricacao(vo);
        if (!retValue) {
            DialogsHelper.showError("Defina os lotes de fabricação para todos os produtos da nota. Nota: " + cliente.getPessoa().getNome());
            return false;
        }

        // Cost-centre enforcement applies only when the management option ObrigarInfCCTitNota
        // equals 1. It walks every payment info, every título and every management accounting
        // entry, and the first entry without a cost centre fails the note.
        if (StaticObjects.getOpcoesGerenciais() != null) {
            if (StaticObjects.getOpcoesGerenciais().getObrigarInfCCTitNota() != null) {
                if (StaticObjects.getOpcoesGerenciais().getObrigarInfCCTitNota().equals((short) 1)) {
                    for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
                        for (Titulo t : i.getTitulos()) {
                            for (LancamentoCtbGerencial l : t.getLancCtbGerencial()) {
                                if (l.getCentroCusto() == null) {
                                    DialogsHelper.showError("Defina o Centro de Custo para todos os Lançamentos Gerenciais dos Títulos da nota. Nota: " + cliente.getPessoa().getNome());
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Transport data is checked last; its own error messages name the note number, not the
        // client.
        return validarDadosTransporte(vo);
    }

    /**
     * A null list passes. Each observation's content is scanned with ToolString.getReplaceTokens,
     * and a non-empty token list for any one observation makes the whole list fail.
     */
    private boolean validarObservacoes(List obs) {
        if (obs == null) {
            return true;
        }
        for (Object o : obs) {
            ObservacaoNotaPropria ob = (ObservacaoNotaPropria) o;
            List text = ToolString.getReplaceTokens(ob.getConteudo());
            if (!text.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The carrier ICMS block applies only when the carrier ICMS rate is set and above zero; a null
     * or zero rate skips it. Inside the block, the base, the service value and the CFOP must all
     * be present, e.g. rate 12.0 with base 0.0 stops with the base-of-calculation error.
     */
    private boolean validarDadosTransporte(NotaFiscalPropria v) {

        boolean aux = true;

        if (v.getDadosTransNfPropria().getAliquotaIcmsTrans() != null) {
            aux = (v.getDadosTransNfPropria().getAliquotaIcmsTrans() > 0.0);
        } else {
            aux = false;
        }
        if (aux) {
            aux = (v.getDadosTransNfPropria().getAliquotaIcmsTrans() > 0.0);
            if (!aux) {
                DialogsHelper.showError("Informe o valor alíquota de ICMS do serviço do transportador. Nota " + v.getNumeroNota());
                return false;
            }
            aux = (v.getDadosTransNfPropria().getValorBcIcmsServicoTrans() > 0.0);

            if (!aux) {
                DialogsHelper.showError("Informe o valor da base de cálculo do serviço do transportador. Nota " + v.getNumeroNota());
                return false;
            }
            aux = (v.getDadosTransNfPropria().getValorServicoTrans() > 0.0);

            if (!aux) {
                DialogsHelper.showError("Informe o valor do serviço do transportador. Nota " + v.getNumeroNota());
                return false;
            }
            aux = (v.getDadosTransNfPropria().getCfop() != null);

            if (!aux) {
                DialogsHelper.showError("Informe o CFOP do transportador. Nota " + v.getNumeroNota());
                return false;
            }

        }

        // Plate and state are checked as pairs for the vehicle and both trailers, first plate→UF
        // and then UF→plate. A value that is null or blank after trim counts as absent. For
        // example, plate "ABC1234" with UF "  " fails with the vehicle-1 UF message.
        aux = (((v.getDadosTransNfPropria().getPlacaVeiculo() != null) && (v.getDadosTransNfPropria().getPlacaVeiculo().trim().length() > 0)));

        if (aux) {
            aux = (((v.getDadosTransNfPropria().getUfPlacaVeiculo() != null) && (v.getDadosTransNfPropria().getUfPlacaVeiculo().trim().length() > 0)));
            if (!aux) {
                DialogsHelper.showError("Informe a UF da placa do veículo 1. Nota " + v.getNumeroNota());
                return false;
            }
        }

        aux = (((v.getDadosTransNfPropria().getPlacaReboque1() != null) && (v.getDadosTransNfPropria().getPlacaReboque1().trim().length() > 0)));
        if (aux) {
            aux = (((v.getDadosTransNfPropria().getUfPlacaReboque1() != null) && (v.getDadosTransNfPropria().getUfPlacaReboque1().trim().length() > 0)));
            if (!aux) {
                DialogsHelper.showError("Informe a UF da placa do veículo de reboque 1. Nota " + v.getNumeroNota());
                return false;
            }
        }

        aux = (((v.getDadosTransNfPropria().getPlacaReboque2() != null) && (v.getDadosTransNfPropria().getPlacaReboque2().trim().length() > 0)));
        if (aux) {
            aux = (((v.getDadosTransNfPropria().getUfPlacaReboque2() != null) && (v.getDadosTransNfPropria().getUfPlacaReboque2().trim().length() > 0)));
            if (!aux) {
                DialogsHelper.showError("Informe a UF da placa do veículo de reboque 2. Nota " + v.getNumeroNota());
                return false;
            }
        }

        // The reverse direction: a state entered without its plate is also rejected.
        aux = (((v.getDadosTransNfPropria().getUfPlacaVeiculo() != null) && (v.getDadosTransNfPropria().getUfPlacaVeiculo().trim().length() > 0)));
        if (aux) {
            aux = (((v.getDadosTransNfPropria().getPlacaVeiculo() != null) && (v.getDadosTransNfPropria().getPlacaVeiculo().trim().length() > 0)));
            if (!aux) {
                DialogsHelper.showError("Informe a placa do veículo. Nota " + v.getNumeroNota());
                return false;
            }
        }

        aux = (((v.getDadosTransNfPropria().getUfPlacaReboque1() != null) && (v.getDadosTransNfPropria().getUfPlacaReboque1().trim().length() > 0)));
        if (aux) {
            aux = (((v.getDadosTransNfPropria().getPlacaReboque1() != null) && (v.getDadosTransNfPropria().getPlacaReboque1().trim().length() > 0)));
            if (!aux) {
                DialogsHelper.showError("Informe a placa do veículo de reboque 1. Nota " + v.getNumeroNota());
                return false;
            }
        }

        aux = (((v.getDadosTransNfPropria().getUfPlacaReboque2() != null) && (v.getDadosTransNfPropria().getUfPlacaReboque2().trim().length() > 0)));
        if (aux) {
            aux = (((v.getDadosTransNfPropria().getPlacaReboque2() != null) && (v.getDadosTransNfPropria().getPlacaReboque2().trim().length() > 0)));
            if (!aux) {
                DialogsHelper.showError("Informe a placa do veículo de reboque 2. Nota " + v.getNumeroNota());
                return false;
            }
        }

        return true;
    }

    /**
     * For each note in order, the note's period and version must equal the batch's under equals.
     * Then the note passes through validarNota and finally through the product quantity check
     * against its order. The first failing note stops the loop. A service error during the
     * quantity check is shown as a generic message and also counts as failure.
     */
    private boolean validarNotas(LoteFaturamentoNFe vo) {
        for (Object o : vo.getNotasFiscais()) {
            NotaFiscalPropria v = (NotaFiscalPropria) o;
            if (!vo.getPeriodoEmissaoNfe().equals(v.getPeriodoEmissaoNFe())) {
                DialogsHelper.showError("O periodo de emissão de todos as NFe's devem ser iguais ao do Lote de Faturamento.");
                return false;
            }
            if (!vo.getVersaoNFe().equals(v.getVersaoNfe())) {
                DialogsHelper.showError("A versão dos NFe's devem ser iguais ao do Lote de Faturamento.");
                return false;
            }

            if (!validarNota(v)) {
                return false;
            }
            try {
                if (!validarQtdProdutos(v)) {
                    return false;
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao verificar as quantidades da nota e do pedido.");
                return false;
            }
        }
        return true;
    }

    /**
     * The ids match the branches of processOption. Id 0 (agronomic prescription) is offered only
     * when the logged-in company is an agribusiness one; id 2 is not offered.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList<OptionMenu>();

        if (CoreUtilityFactory.getUtilityEmpresa().isEmpresaAgronegocio(StaticObjects.getLogedEmpresa())) {
            aux.add(OptionMenu.newInstance().setTexto("Emitir Receita Agronômica").setIdOption(0));
        }
        aux.add(OptionMenu.newInstance().setTexto("Emitir Duplicata").setIdOption(1));
        aux.add(OptionMenu.newInstance().setTexto("Emitir Guias GNRE").setIdOption(3));
        aux.add(OptionMenu.newInstance().setTexto("Gerar XML Suframa").setIdOption(4));
        aux.add(OptionMenu.newInstance().setTexto("Emitir Comprovante Entrega").setIdOption(5));
        aux.add(OptionMenu.newInstance().setTexto("Emitir Recibos").setIdOption(6));
        aux.add(OptionMenu.newInstance().setTexto("Etiq. Romaneio Personalizada").setIdOption(7));
        aux.add(OptionMenu.newInstance().setTexto("Pré-visualizar DANFE").setIdOption(8));
        aux.add(OptionMenu.newInstance().setTexto("Validar XML").setIdOption(9));

        return aux;
    }

    /**
     * Dispatches on the option id. Most branches need a loaded batch and otherwise show a "select
     * a batch first" message, but options 8 and 9 do not check currentObject.
     */
    @Override
    public void processOption(final OptionMenu option) {
        if (option.getIdOption() == 0) {
            if (currentObject != null) {
                new OpenReceitaAgronomicaFrame().openReceitasAgronomicas(((LoteFaturamentoNFe) getCurrentObject()).getNotasFiscais());
            } else {
                DialogsHelper.showInfo("Primeiro, selecione um Lote de Faturamento.");
            }
        } else if (option.getIdOption() == 1) {
            if (currentObject != null) {
                new ImprimirDuplicatas().emitirDuplicatas(((LoteFaturamentoNFe) getCurrentObject()).getNotasFiscais());
            } else {
                DialogsHelper.showInfo("Primeiro, selecione um Lote de Faturamento.");
            }

        } else if (option.getIdOption() == 3) {

            // Each note is handled in its own try, so one failing GNRE guide is reported and the
            // loop moves on to the next note. The final "Processo terminado!" appears whatever
            // happened.
            if (currentObject != null) {
                for (Object o : ((LoteFaturamentoNFe) getCurrentObject()).getNotasFiscais()) {
                    try {
                        NotaFiscalPropria n = (NotaFiscalPropria) o;
                        DialogsHelper.showInfo("Gerando guias para a Nota " + n.getNumeroNota());
                        new GNREUtilities().generateAndOpenGNRE(n);
                    } catch (ExceptionCategoriaSTNotFound ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError(ex.getMessage());
                    } catch (ExceptionService | ExceptionInvalidData ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao gerar as Guias.\n" + ex.getMessage());
                    }
                }
                DialogsHelper.showInfo("Processo terminado!");
            } else {
                DialogsHelper.showInfo("Primeiro, selecione um Lote de Faturamento.");
            }
        } else if (option.getIdOption() == 4) {
            // Generates one Suframa XML per note; no exception handling is done here.
            if (currentObject != null) {
                for (Object o : ((LoteFaturamentoNFe) getCurrentObject()).getNotasFiscais()) {
                    new SuframaUtillities().gerarXmlSuframa((NotaFiscalPropria) o);
                }
            } else {
                DialogsHelper.showInfo("Primeiro, selecione um Lote de Faturamento.");
            }
        } else if (option.getIdOption() == 5) {
            if (currentObject != null) {
                new ImprimirCompEntrega().imprimirComprovanteEntrega(((LoteFaturamentoNFe) currentObject).getNotasFiscais());
            } else {
                DialogsHelper.showInfo("Primeiro, selecione um Lote de Faturamento.");
            }
        } else if (option.getIdOption() == 6) {
            // One receipt is generated per título of every payment info of every note. The try
            // wraps the whole loop, so the first ExceptionService stops all remaining receipts.
            try {
                LoteFaturamentoNFe loteNF = (LoteFaturamentoNFe) currentObject;
                if (loteNF != null) {
                    for (Object o : loteNF.getNotasFiscais()) {
                        NotaFiscalPropria np = (NotaFiscalPropria) o;
                        for (InfPagamentoNfPropria i : np.getInfPagamentoNfPropria()) {
                            for (Object ob : i.getTitulos()) {
                                ReciboUtilities.getInstance().gerarRecibo((Titulo) ob);
                            }
                        }
                    }
                } else {
                    DialogsHelper.showInfo("Primeiro, selecione uma Lote de Faturamento NFe.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar Recibo." + ex.getMessage());
            }

        } else if (option.getIdOption() == 7) {
            LoteFaturamentoNFe loteNF = (LoteFaturamentoNFe) currentObject;
            if (loteNF != null) {
                EtiquetaUtilities.emitirEtiquetas(loteNF.getNotasFiscais());
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Lote de Faturamento NFe.");
            }
        } else if (option.getIdOption() == 8) {
            // Builds the DANFE preview from the table's rows rather than from currentObject, so
            // unsaved notes in the table are included.
            ContatoDialog c = new ContatoDialog(MainFrame.getInstance(), false);
            PreImpressaoDanfeFrame p = new PreImpressaoDanfeFrame(tblNotasFiscais.getObjects());
            c.setContentPane(p);
            c.setSize(600, 450);
            c.setLocationRelativeTo(null);
            c.setVisible(true);
        } else if (option.getIdOption() == 9) {
            validarXML();
        }
    }

    /**
     * Runs only when getCurrentState() is 0 and a batch is loaded with enviadoReceita equal to 1.
     * The query runs as a ConsultLotesFatRunnable registered with the main frame, with the main
     * body panel set as its component and the LOCK_SCREEN state.
     */
    private void consultarLoteFaturamento() {
        if (getCurrentState() == 0) {
            LoteFaturamentoNFe lote = (LoteFaturamentoNFe) currentObject;
            if (lote != null) {
                if (lote.getEnviadoReceita() != null && lote.getEnviadoReceita().shortValue() == 1) {
                    ConsultLotesFatRunnable c = new ConsultLotesFatRunnable(lote);
                    c.setComponent(MainFrame.getInstance().getBodyScroolPanel());
                    c.setStateScreen(ConsultLotesFatRunnable.LOCK_SCREEN);
                    MainFrame.getInstance().registerStartMentorRunnable(c);
                } else {
                    DialogsHelper.showInfo("Lote ainda não enviado a receita.");
                }
            }
        }
    }

    /**
     * Only items whose fiscal model has movimentacaoFisica equal to 1 are checked, and every grade
     * of such an item must carry a manufacturing lot. One missing lot fails the whole note; items
     * without physical movement are ignored.
     */
    private boolean validarLoteFabricacao(NotaFiscalPropria vo) {
        for (Object o : vo.getItensNotaPropria()) {
            ItemNotaFiscalPropria v = (ItemNotaFiscalPropria) o;
            if (v.getModeloFiscal().getMovimentacaoFisica() != null && v.getModeloFiscal().getMovimentacaoFisica().shortValue() == 1) {
                for (Object ob : v.getGradesNotaFiscalPropria()) {
                    GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) ob;
                    if (g.getLoteFabricacao() == null) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Does nothing without a loaded batch. The chooser is offered the default name built from
     * "xml_lote_faturamento" with the "xml" extension, and the chosen file goes through
     * getFileName with "xml" as well. A null result ends quietly; file errors and service errors
     * show different messages.
     */
    private void btnGerarXmlSemValidade() {
        if (currentObject == null) {
            return;
        }
        String arquivo = "xml_lote_faturamento";
        File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "xml"));
        f = CoreUtilityFactory.getUtilityFile().getFileName(f, "xml");
        if (f == null) {
            return;
        }
        try {
            gerarArquivoDirXMLSemValidade(f);
            DialogsHelper.showInfo("Arquivo gerado com sucesso.");
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o arquivo.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Hook run as part of confirming: the current batch and this frame go to
     * FaturamentoNFeUtilities.enviarLote, and any ExceptionService propagates to the caller.
     */
    public void confirmBeforeAction() throws ExceptionService {
        LoteFaturamentoNFe lote = (LoteFaturamentoNFe) currentObject;
        FaturamentoNFeUtilities.enviarLote(lote, this);

    }

    /**
     * Opens the note finder, then runs initializeNFPropria and the isPassed filter on each result.
     * Only notes that pass are added to the table. All rejections share a single combined message
     * listing the possible reasons, shown once after adding. The period and version combos are
     * then refreshed from the table's first row.
     */
    public void btnPesquisarNotasFiscaisActionPerformed() {
        List result = finderLista(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
        List filter = new ArrayList();
        boolean tm = false;
        for (Object o : result) {
            NotaFiscalPropria n = (NotaFiscalPropria) o;
            initializeNFPropria(n);
            if (isPassed(n)) {
                filter.add(o);
            } else {
                tm = true;
            }
        }
        tblNotasFiscais.addRows(filter, true);

        if (tm) {
            DialogsHelper.showError("Algumas Notas não foram adicionadas ao lote por já existirem no mesmo ou por"
                    + " fazerem parte de outros Lotes de Faturamento \n"
                    + "ou ainda já terem sido aprovadas na receita"
                    + " ou o limite de crédito do cliente não foi aprovado ou a nota fiscal está denegada ou"
                    + " a nota já foi emitida em modo EPEC.");
        }
        exibirPerVerNFe();
    }

    /**
     * Runs the credit analysis for the note's billing unit. The per-client operation is chosen
     * when TipoAnaliseCreditoCliente is 0 or the person has no group; otherwise the per-group one
     * is used. A failure whose cause is ExceptionClienteInabilitadoAviso is only shown as a
     * warning and the note still passes. Any other ExceptionService is shown and rejects the note.
     */
    private boolean validarClienteFinanceiro(UnidadeFatCliente unidadeFatCliente) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("unidadeFatCliente", unidadeFatCliente);
        r.setAttribute("grupoPessoas", unidadeFatCliente.getCliente().getPessoa().getGrupoPessoas());
        r.setAttribute("verificaLimiteCredito", StaticObjects.getOpcaoFinanceira().getVerificaLimiteFaturamento());
        // No extra amount is added to the value under analysis; only what the client already owes
        // is weighed against the limit.
        r.setAttribute("valorAdicional", 0.00);
        r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        try {
            if (StaticObjects.getOpcaoFinanceira().getTipoAnaliseCreditoCliente().equals((short) 0) || unidadeFatCliente.getCliente().getPessoa().getGrupoPessoas() == null) {
                CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoCliente");
            } else {
                CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoGrupoPessoas");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            if (!ex.getCause().getClass().getSimpleName().equals("ExceptionClienteInabilitadoAviso")) {
                DialogsHelper.showError(ex.getMessage());
                return false;
            } else {
                DialogsHelper.showError(ex.getMessage());
            }
        }

        return true;
    }

    /**
     * Entry point for callers that already have the notes: it applies the new-batch defaults
     * first, then loads the notes and sets the combos from the first one.
     */
    public void exibirNotas(List notas) {
        try {
            newAction();
            tblNotasFiscais.addRows(notas, true);
            exibirPerVerNFe();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao iniciar o recurso.");
        }
    }

    /**
     * Decides whether a found note may join the batch, in this order: not already in the table,
     * liberarImpDanfe not equal to 1, credit analysis passed, status not a denied one, and, when
     * the emission type code is 4, no EPEC event with a non-blank protocol number. The credit
     * check may show its own dialog for each note it rejects.
     */
    private boolean isPassed(NotaFiscalPropria n) {
        if (existeNotaTabela(n)) {
            return false;
        }
        if (n.getLiberarImpDanfe() != null && n.getLiberarImpDanfe().shortValue() == 1) {
            return false;
        }

        if (!validarClienteFinanceiro(n.getUnidadeFatCliente())) {
            return false;
        }

        if (n.getStatus() != null && EnumConstNFeStatus.isStatusDenegada(n.getStatus().intValue())) {
            return false;
        }

        // A note whose period has no emission type would fail here with a NullPointerException, so
        // the period and its type are expected to be set on every note found.
        if (n.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().equals((short) 4)) {
            if (n.getEvtentoEpec() != null) {
                if (n.getEvtentoEpec().getNrProtocolo() != null && n.getEvtentoEpec().getNrProtocolo().trim().length() > 0) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Registers the DANFE, DANFE BI, individual and listing reports, plus XML export and boleto
     * panels, in the shared report frame before showing it.
     */
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Danfe", new ImpressaoDanfeFrame());
        r.putPanel("Danfe BI", new ImpressaoDanfeBIFrame());
        r.putPanel("Individual", new RelatorioIndividualFrame());
        r.putPanel("Listagem", new RelatorioListagemFrame());
        r.putPanel("Exportar Arquivos", new ExportarXMLNotaPropriaFrame());
        r.putPanel("Emitir Boletos", new EmitirBoletoNotaPropriaFrame());
        r.setSize(500, 400);
        r.setLocationRelativeTo(null);
        r.setVisible(true);
    }

    /**
     * Removal follows the same isAllowAction rule as editing a note.
     */
    private void btnRemoverNotasActionPerformed() {
        if (isAllowAction()) {
            tblNotasFiscais.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    /**
     * These fields show values set by code or returned by the service, so the user cannot type in
     * them. The three action buttons are flagged with setDontController.
     */
    private void initPropertiesComp() {
        txtNumeroReciboNfe.setReadOnly();
        btnConsultarStatusLote.setDontController();
        txtDataEmissao.setReadOnly();
        txtCodigoStatus.setReadOnly();
        txtMotivo.setReadOnly();
        txtIdentificador.setReadOnly();
        chcEnviadoReceita.setReadOnly();
        btnGerarXMLSemValidade.setDontController();
        btnEnviarLoteFat.setDontController();
    }

    /**
     * Lets other code load notes into the table; unlike exibirNotas it neither applies new-batch
     * defaults nor refreshes the combos.
     */
    public void setarNotasEnvio(List notas) {
        tblNotasFiscais.addRows(notas, false);
    }

    /**
     * Replaces the placeholder model from initComponents. A double click with any button opens the
     * note editor; a single right click shows the popup menu. The click-count test comes first, so
     * a right double click opens the editor.
     */
    private void initTable() {
        tblNotasFiscais.setReadWrite();
        tblNotasFiscais.setModel(new NotaTableModel(null));
        tblNotasFiscais.setColumnModel(new NotaColumnModel());

        tblNotasFiscais.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    openDialog();
                } else if (evt.getButton() == MouseEvent.BUTTON3) {
                    tblExpedicaoMouseClicked(evt.getX(), evt.getY());
                }
            }
        });
    }

    /**
     * Sums item quantities per product (Produto used as the HashMap key), e.g. two lines of
     * product P with 3.0 and 2.0 give 5.0. Notes without an expedition or order pass straight
     * away. Otherwise both totals are rounded to 2 places and must be exactly equal: 5.0 in the
     * note against 4.0 in the order fails with both quantities shown. A product of the note that
     * is missing from the order also fails.
     */
    private boolean validarQtdProdutos(NotaFiscalPropria v) throws ExceptionService {
        HashMap h = new HashMap();
        for (Object o : v.getItensNotaPropria()) {
            ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
            Double qtd = (Double) h.get(i.getProduto());
            if (qtd == null) {
                h.put(i.getProduto(), i.getQuantidadeTotal());
            } else {
                h.put(i.getProduto(), (i.getQuantidadeTotal() + qtd));
            }
        }

        if (v.getExpedicao() == null || v.getExpedicao().getPedido() == null) {
            return true;
        }

        Set keys = h.keySet();
        for (Object o : keys) {
            Produto p = (Produto) o;
            // Rounding both sides to 2 places first keeps floating-point noise in the summed lines
            // from causing a false mismatch.
            Double qtNf = ContatoFormatUtil.arrredondarNumero((Double) h.get(o), 2);
            HashMap hashPedido = getQtdProdPreFaturamentoPedido(p, v.getExpedicao().getPreFaturamentoPed(), v.getExpedicao().getPedido());
            Boolean achou = (Boolean) hashPedido.get("achou");
            Double qtPed = (Double) hashPedido.get("qtdePedido");
            qtPed = ContatoFormatUtil.arrredondarNumero(qtPed, 2);
            if (!achou) {
                DialogsHelper.showError("O produto " + p + " que consta no pedido, não foi inserido na nota fiscal.");
                return false;
            }
            if (qtNf != null && qtPed != null) {
                if (qtNf.doubleValue() - qtPed.doubleValue() != 0) {
                    DialogsHelper.showError("Quantidade do Produto " + p + " não confere com a do Pedido. Qtd. NF: "
                            + ContatoFormatUtil.formataNumero(qtNf, 2) + ", Qtd. Pedido: " + ContatoFormatUtil.formataNumero(qtPed, 2));
                    return false;
                }
            } else {
                DialogsHelper.showError("Quantidade do Produto " + p + " não confere com a do Pedido. Qtd. NF: "
                        + ContatoFormatUtil.formataNumero(qtNf, 2) + ", Qtd. Pedido: " + ContatoFormatUtil.formataNumero(qtPed, 2));
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the order service, operation getQtdProdutoPedido, for the quantity of one product in
     * one order.
     */
    private Double getQtdProdPedido(Produto p, Pedido ped) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", p);
        r.setAttribute("pedido", ped);
        return (Double) ServiceFactory.getPedidoService().execute(r, "getQtdProdutoPedido");
    }

    /**
     * Pre-billing items take precedence: when a pre-billing exists, only its items are summed,
     * matching the product with equals. Otherwise the order's items are summed, matching on
     * identificador. The result map holds "qtdePedido" (0.0 when nothing matches) and "achou",
     * which is true if at least one line matched.
     */
    private HashMap getQtdProdPreFaturamentoPedido(Produto p, PreFaturamentoPed preFaturamento, Pedido pedido) throws ExceptionService {
        Double qtde = 0.0;
        Boolean achou = false;
        if (preFaturamento != null) {
            for (PreFaturamentoPedItem item : preFaturamento.getPreFaturamentoPedItem()) {
                if (item.getItemPedido().getProduto().equals(p)) {
                    qtde += item.getQuantidadeTotal();
                    achou = true;
                }
            }
        } else if (pedido != null) {
            for (ItemPedido item : pedido.getItemPedido()) {
                if (item.getProduto().getIdentificador().equals(p.getIdentificador())) {
                    qtde += item.getQuantidadeTotal();
                    achou = true;
                }
            }
        }

        HashMap h = new HashMap();
        h.put("qtdePedido", qtde);
        h.put("achou", achou);
        return h;
    }

    /**
     * The first row decides the period and version for the whole batch, and validarNotas later
     * requires every note to match it. With an empty table the combos keep whatever they held.
     */
    private void exibirPerVerNFe() {
        if (tblNotasFiscais.getObjects().size() > 0) {
            NotaFiscalPropria nf = (NotaFiscalPropria) tblNotasFiscais.getObject(0);
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            d.addElement(nf.getPeriodoEmissaoNFe());
            cmbPeriodoEmissaoNFe.setModel(d);
            cmbPeriodoEmissaoNFe.setSelectedItem(nf.getPeriodoEmissaoNFe());
            d = new DefaultComboBoxModel();
            d.addElement(nf.getVersaoNfe());
            cmbVersaoNFe.setModel(d);
            cmbVersaoNFe.setSelectedItem(nf.getVersaoNfe());
        }
    }

    private void initializeNFPropria(NotaFiscalPropria vo) {
    }

    /**
     * Duplicate detection relies on NotaFiscalPropria.equals against every row already in the
     * table.
     */
    private boolean existeNotaTabela(NotaFiscalPropria n) {
        List notas = tblNotasFiscais.getObjects();
        for (Object o : notas) {
            NotaFiscalPropria notaTabela = (NotaFiscalPropria) o;
            if (notaTabela.equals(n)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs a loaded batch whose EPEC events all pass validadeLoteEpec before
     * FaturamentoNFeUtilities.retransmitirLote is called with this frame.
     */
    private void transmitirLoteDpecEpec() {
        if (currentObject != null) {
            LoteFaturamentoNFe lote = (LoteFaturamentoNFe) currentObject;
            if (validadeLoteEpec(lote)) {
                FaturamentoNFeUtilities.retransmitirLote((LoteFaturamentoNFe) currentObject, this);
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione um Lote de faturamento.");
        }
    }

    /**
     * Notes without an EPEC event pass. Notes with one must have an event status equal to
     * EVENTO_REGISTRADO_NAO_VINC_NFE, and the first that does not stops the check with an error.
     */
    private boolean validadeLoteEpec(LoteFaturamentoNFe lote) {
        if (lote.getNotasFiscais() != null) {
            for (NotaFiscalPropria nota : lote.getNotasFiscais()) {
                if ((nota.getEvtentoEpec() != null) && (nota.getEvtentoEpec().getStatus().shortValue() != NFeConstStatusEventoNFe.EVENTO_REGISTRADO_NAO_VINC_NFE.getCodigo().shortValue())) {
                    DialogsHelper.showError("Para transmitir um Nota em EPEC, o status do Evento EPEC, deve ser 136.");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Packs the batch, its NFe version, the logged company, the user, the user group, the billing,
     * certificate and financial settings into one request. The SEFAZ service operation
     * gerarXMLSemValidadeLoteFat returns the XML as a string. That string is written to the chosen
     * path, and a File for the same path is returned.
     */
    private File gerarArquivoDirXMLSemValidade(File f) throws ExceptionService, ExceptionFileManipulation {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("loteFaturamento", currentObject);
        c.setAttribute("versaoNFe", ((LoteFaturamentoNFe) currentObject).getVersaoNFe());
        c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        c.setAttribute("usuario", StaticObjects.getUsuario());
        c.setAttribute("grupoUsuarios", StaticObjects.getGrupoUsuario());
        c.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        c.setAttribute("configCertificado", StaticObjects.getConfiguracoesCertificado());
        c.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        String conteudo = (String) ServiceFactory.getServiceSefazNFe().execute(c, "gerarXMLSemValidadeLoteFat");
        String str = f.getAbsolutePath();
        CoreUtilityFactory.getUtilityFile().writeStringInFile(str, conteudo);
        return new File(str);
    }

    private void validarXML() {
    }
}
