/*
 * Swing screen that builds, saves and shows a renegotiation, in which open titles of one
 * pay/receive kind are replaced by new installment titles. The user adds titles to tblTitulos
 * through a finder, fills in dates, installment count, fine, interest and embedded amounts, then
 * generates the new titles, which land in tblTitulosGerados as maps keyed "titulo".
 * screenToCurrentObject rebuilds currentObject from the fields, and generation, validation and
 * saving all read that object. confirmAction passes the object and the replaced titles to the
 * substitution service, which saves them and settles the old titles as one baixa group. Afterwards
 * it rewrites managerial entry histories and can create boletos for receivables.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRecRel;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.RenegociacaoTitulos;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.boletotitulo.SCompCriacaoBoleto;
import com.touchcomp.basementorservice.service.impl.lotecontabil.SCompCriacaoLoteContabilImpl;
import com.touchcomp.basementorservice.service.impl.meiopagamento.ServiceMeioPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.tipodoc.ServiceTipoDocImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.ContatoOpenToolsUtilities;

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

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.financeiro.renegociacaotitulos.model.TitulosGeradosColumnModel;
import mentor.gui.frame.financeiro.renegociacaotitulos.model.TitulosGeradosTableModel;
import mentor.gui.frame.financeiro.renegociacaotitulos.model.TitulosSubstituidosColumnModel;
import mentor.gui.frame.financeiro.renegociacaotitulos.model.TitulosSubstituidosTableModel;
import mentor.gui.frame.financeiro.renegociacaotitulos.popup.RenegociacaoTituloPopup;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.TituloService;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Base screen for the renegotiation. OptionMenuClass supplies the one extra menu option handled in
 * processOption. FocusListener is registered on the numeric fields in initFields, so leaving one
 * of them can recompute embedded amounts or regenerate the installments.
 */
public class RenegociacaoTitulosFrame extends BasePanel implements OptionMenuClass, FocusListener {

    /**
     * Kept apart from the screen fields because screenToCurrentObject always creates a fresh
     * RenegociacaoTitulos. Without this copy, each rebuild would drop the update timestamp loaded
     * in currentObjectToScreen.
     */
    private Timestamp dataAtualizacao;
    /**
     * One logger shared by every instance; it records generation, service and boleto errors that
     * are also shown to the user.
     */
    private static final TLogger logger = TLogger.get(RenegociacaoTitulosFrame.class);

    /**
     * Construtor do frame RenegociacaoTitulosFrame.
     */
    public RenegociacaoTitulosFrame() {

        // Order matters. initComponents creates the widgets with placeholder table models.
        // initTable then swaps in the title models, and initFields registers listeners and
        // read-only states on those widgets, so neither can run earlier.
        initComponents();
        initTable();
        initFields();

    }

    /**
     * Builds the layout. The header sits in row 1 and the tab pane in row 3, with "Dados Gerais"
     * for titles, values and generation settings and "Lançamento Adicional" for the extra
     * accounting entry. Row 2 holds the description, the baixa date and the read-only baixa group
     * id. Each listener only forwards to a named handler.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        grupoTipoTitulo = new ContatoButtonGroup();
        grupoGerarSobre = new ContatoButtonGroup();
        grupoTitulo = new ContatoButtonGroup();
        grupoPagRecPesquisa = new ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTitulosGerados = new ContatoTable();
        btnSubstituirTitulos = new ContatoButton();
        pnlValor = new ContatoPanel();
        jLabel5 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        jLabel6 = new ContatoLabel();
        txtDataCompetencia = new ContatoDateTextField();
        pnlGerarSobreDias = new ContatoPanel();
        rdbGerarSobNrParc = new ContatoRadioButton();
        rdbGerarDatasFixas = new ContatoRadioButton();
        txtNrDiasParcelas = new ContatoIntegerTextField();
        contatoLabel2 = new ContatoLabel();
        chkVariarDatas = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        txtJurosEmbutidos = new ContatoDoubleTextField();
        txtJuros = new ContatoDoubleTextField();
        txtDesconto = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtNrParcelas = new ContatoIntegerTextField();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        txtMulta = new ContatoDoubleTextField();
        txtValorAdicional = new ContatoDoubleTextField();
        txtMultaEmbutida = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtPercJurosEmbutidos = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        txtPercMultaEmbutida = new ContatoDoubleTextField();
        txtVrDescEmb = new ContatoDoubleTextField();
        lblVrDescEmb = new ContatoLabel();
        jLabel22 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        txtDataVencInicial = new ContatoDateTextField();
        jLabel7 = new ContatoLabel();
        pnlTitulos = new ContatoPanel();
        pnlbuttonsResponsaveis2 = new ContatoPanel();
        btnRemoveTitulos = new ContatoButton();
        btnAddTitulos = new ContatoButton();
        jscroll2 = new JScrollPane();
        tblTitulos = new ContatoTable();
        pnlPagRecPesquisa = new ContatoPanel();
        rdbPagPesquisa = new ContatoRadioButton();
        rdbRecPesquisa = new ContatoRadioButton();
        pnlPesquisas = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        cmbTipoDocFinaceiro = new ContatoComboBox();
        pnlCarteiraCobranca = new SearchCarteiraCobrancaFrame();
        contatoLabel14 = new ContatoLabel();
        cmbMeioPagamento = new ContatoComboBox();
        contatoPanel3 = new ContatoPanel();
        chkGerarLancamentoAdicional = new ContatoCheckBox();
        pnlPlanoContaDeb = new PlanoContaSearchFrame();
        pnlPlanoContaCred = new PlanoContaSearchFrame();
        pnlHistoricoPadraoFrame = new DefaultHistoricoPadraoFrame();
        lblNrLote = new ContatoLabel();
        txtNrLote = new ContatoLongTextField();
        contatoPanel4 = new ContatoPanel();
        jLabel8 = new ContatoLabel();
        txtDataBaixa = new ContatoDateTextField();
        contatoLabel4 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        txtIdGrupoBaixa = new ContatoLongTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(500, 200));
        jScrollPane1.setPreferredSize(new Dimension(500, 200));

        // This four-row placeholder model exists only until initTable replaces it with
        // TitulosGeradosTableModel, so its column titles never reach the user.
        tblTitulosGerados.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        // Any click is forwarded, but goToTitulo reacts only to the third mouse button on a
        // selected row.
        tblTitulosGerados.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblTitulosGeradosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblTitulosGerados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        // The button runs carregaParcelasTitulos. It is the only way to produce the first set of
        // generated titles, because focusLost regenerates only once the generated table already
        // has rows.
        btnSubstituirTitulos.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnSubstituirTitulos.setText("Substituir Títulos");
        btnSubstituirTitulos.setMaximumSize(new Dimension(150, 20));
        btnSubstituirTitulos.setMinimumSize(new Dimension(150, 20));
        btnSubstituirTitulos.setPreferredSize(new Dimension(150, 20));
        btnSubstituirTitulos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSubstituirTitulosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 9;
        contatoPanel2.add(btnSubstituirTitulos, gridBagConstraints);

        pnlValor.setMaximumSize(new Dimension(200, 200));
        pnlValor.setMinimumSize(new Dimension(600, 130));
        pnlValor.setName("");
        pnlValor.setPreferredSize(new Dimension(600, 125));

        jLabel5.setText("Data Venc. Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        pnlValor.add(jLabel5, gridBagConstraints);

        txtDataEmissao.setToolTipText("Data Emissão do Título");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlValor.add(txtDataEmissao, gridBagConstraints);

        jLabel6.setText("Data Competência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValor.add(jLabel6, gridBagConstraints);

        txtDataCompetencia.setToolTipText("Data Emissão do Título");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValor.add(txtDataCompetencia, gridBagConstraints);

        pnlGerarSobreDias.setMinimumSize(new Dimension(372, 90));
        pnlGerarSobreDias.setPreferredSize(new Dimension(372, 90));

        // Putting both radios in one group makes the two generation modes exclusive. Their
        // handlers enable the days field for the interval mode and disable and clear it for the
        // fixed-dates mode.
        grupoGerarSobre.add(rdbGerarSobNrParc);
        rdbGerarSobNrParc.setText("Gerar sob Nr dias entre parcelas");
        rdbGerarSobNrParc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbGerarSobNrParcActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGerarSobreDias.add(rdbGerarSobNrParc, gridBagConstraints);

        grupoGerarSobre.add(rdbGerarDatasFixas);
        rdbGerarDatasFixas.setText("Gerar Sobre datas Fixas");
        rdbGerarDatasFixas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbGerarDatasFixasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlGerarSobreDias.add(rdbGerarDatasFixas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlGerarSobreDias.add(txtNrDiasParcelas, gridBagConstraints);

        contatoLabel2.setText("Nr.Dias entre Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(9, 5, 0, 0);
        pnlGerarSobreDias.add(contatoLabel2, gridBagConstraints);

        // Read back through isSelectedFlag into variarDtCompVenc. The checkbox is re-enabled
        // whenever fixed-dates mode is chosen.
        chkVariarDatas.setText("Variar Data de Competencia/Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlGerarSobreDias.add(chkVariarDatas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValor.add(pnlGerarSobreDias, gridBagConstraints);

        contatoPanel1.setMaximumSize(new Dimension(421, 92));

        txtJurosEmbutidos.setToolTipText("Valor do Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtJurosEmbutidos, gridBagConstraints);

        txtJuros.setToolTipText("Valor do Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtJuros, gridBagConstraints);

        txtDesconto.setToolTipText("Valor do Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDesconto, gridBagConstraints);

        contatoLabel5.setText("Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Perc. Juros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        contatoLabel8.setText("Juros Embutido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        contatoLabel1.setText("Nr. Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        contatoPanel1.add(txtNrParcelas, gridBagConstraints);

        contatoLabel9.setText("Valor Adicional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Perc. Multa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Multa Embutida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtMulta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorAdicional, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtMultaEmbutida, gridBagConstraints);

        contatoLabel12.setText("Perc. Juros Embutido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel12, gridBagConstraints);

        txtPercJurosEmbutidos.setToolTipText("Valor do Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPercJurosEmbutidos, gridBagConstraints);

        contatoLabel13.setText("Perc. Multa Embutida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPercMultaEmbutida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtVrDescEmb, gridBagConstraints);

        lblVrDescEmb.setText("Vr. Desc. Emb.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblVrDescEmb, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlValor.add(contatoPanel1, gridBagConstraints);

        jLabel22.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 1, 0, 0);
        pnlValor.add(jLabel22, gridBagConstraints);

        txtObservacao.setToolTipText("Observações do Título");
        txtObservacao.setMinimumSize(new Dimension(500, 18));
        txtObservacao.setPreferredSize(new Dimension(500, 18));
        txtObservacao.putClientProperty("ACCESS", 1);
        txtObservacao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        pnlValor.add(txtObservacao, gridBagConstraints);

        txtDataVencInicial.setToolTipText("Data Emissão do Título");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlValor.add(txtDataVencInicial, gridBagConstraints);

        jLabel7.setText("Data Emissao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        pnlValor.add(jLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlValor, gridBagConstraints);

        pnlTitulos.setMinimumSize(new Dimension(600, 175));
        pnlTitulos.setPreferredSize(new Dimension(600, 175));

        pnlbuttonsResponsaveis2.setMinimumSize(new Dimension(300, 25));
        pnlbuttonsResponsaveis2.setPreferredSize(new Dimension(300, 25));

        // Removing rows also clears the generated table, see deleteTitulos, because the generated
        // titles were computed from the old selection.
        btnRemoveTitulos.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoveTitulos.setText("Remover");
        btnRemoveTitulos.setMaximumSize(new Dimension(99, 20));
        btnRemoveTitulos.setMinimumSize(new Dimension(120, 20));
        btnRemoveTitulos.setPreferredSize(new Dimension(120, 20));
        btnRemoveTitulos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoveTitulosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlbuttonsResponsaveis2.add(btnRemoveTitulos, gridBagConstraints);

        // Opens the title finder filtered by the pay/receive radio. Results go through
        // isValidAndInsertTitulos before reaching tblTitulos.
        btnAddTitulos.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAddTitulos.setText("Adicionar");
        btnAddTitulos.setMaximumSize(new Dimension(99, 20));
        btnAddTitulos.setMinimumSize(new Dimension(120, 20));
        btnAddTitulos.setPreferredSize(new Dimension(120, 20));
        btnAddTitulos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddTitulosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlbuttonsResponsaveis2.add(btnAddTitulos, gridBagConstraints);

        pnlTitulos.add(pnlbuttonsResponsaveis2, new GridBagConstraints());

        jscroll2.setMinimumSize(new Dimension(452, 150));
        jscroll2.setPreferredSize(new Dimension(452, 150));

        // Also a placeholder model, replaced by TitulosSubstituidosTableModel in initTable.
        tblTitulos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jscroll2.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTitulos.add(jscroll2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        contatoPanel2.add(pnlTitulos, gridBagConstraints);

        pnlPagRecPesquisa.setBorder(BorderFactory.createTitledBorder("Tipo de Título Para Pesquisa"));
        pnlPagRecPesquisa.setMinimumSize(new Dimension(181, 50));
        pnlPagRecPesquisa.setPreferredSize(new Dimension(250, 50));

        // The pay/receive choice drives three things: the pagRec filter of the finder, the fine
        // and interest defaults in desabilitarHabilitarPercentuais, and the pagRec value stored on
        // the renegotiation (0 for pay, 1 for receive).
        grupoPagRecPesquisa.add(rdbPagPesquisa);
        rdbPagPesquisa.setText("Pagamento");
        rdbPagPesquisa.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdbPagPesquisa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbPagPesquisaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPagRecPesquisa.add(rdbPagPesquisa, gridBagConstraints);

        grupoPagRecPesquisa.add(rdbRecPesquisa);
        rdbRecPesquisa.setText("Recebimento");
        rdbRecPesquisa.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdbRecPesquisa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbRecPesquisaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPagRecPesquisa.add(rdbRecPesquisa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlPagRecPesquisa, gridBagConstraints);

        contatoLabel7.setText("Tipo de Documento ");
        contatoLabel7.setMinimumSize(new Dimension(130, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlPesquisas.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPesquisas.add(cmbTipoDocFinaceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlPesquisas.add(pnlCarteiraCobranca, gridBagConstraints);

        contatoLabel14.setText("Meio de Pagamento");
        contatoLabel14.setMinimumSize(new Dimension(130, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlPesquisas.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPesquisas.add(cmbMeioPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(pnlPesquisas, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Gerais", contatoPanel2);

        chkGerarLancamentoAdicional.setText("Gerar Lançamento Adicional");
        // Toggling it enables or disables the debit and credit account panels and the history
        // panel. confirmAction creates a lote only when the stored flag is 1.
        chkGerarLancamentoAdicional.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkGerarLancamentoAdicionalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel3.add(chkGerarLancamentoAdicional, gridBagConstraints);

        pnlPlanoContaDeb.setBorder(BorderFactory.createTitledBorder("Plano Conta Debito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(pnlPlanoContaDeb, gridBagConstraints);

        pnlPlanoContaCred.setBorder(BorderFactory.createTitledBorder("Plano Conta Credito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(pnlPlanoContaCred, gridBagConstraints);

        pnlHistoricoPadraoFrame.setMinimumSize(new Dimension(520, 300));
        pnlHistoricoPadraoFrame.setPreferredSize(new Dimension(520, 300));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        contatoPanel3.add(pnlHistoricoPadraoFrame, gridBagConstraints);

        lblNrLote.setText("Nr Lote");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 17, 0, 0);
        contatoPanel3.add(lblNrLote, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        contatoPanel3.add(txtNrLote, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamento Adicional", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 2, 0, 5);
        add(contatoTabbedPane1, gridBagConstraints);

        jLabel8.setText("Data Baixa a ser gerada ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(jLabel8, gridBagConstraints);

        txtDataBaixa.setToolTipText("Data Emissão do Título");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(txtDataBaixa, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(450, 25));
        txtDescricao.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDescricao, gridBagConstraints);

        contatoLabel3.setText("Id. Baixa Titulo Renegociação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 10, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel4.add(txtIdGrupoBaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel4, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The generated Swing handlers below only forward to the private methods that do the work, so
     * the behaviour lives in those methods.
     */
    private void btnRemoveTitulosActionPerformed(ActionEvent evt) { //GEN-FIRST:event_btnRemoveTitulosActionPerformed
        deleteTitulos();
    }//GEN-LAST:event_btnRemoveTitulosActionPerformed

    private void btnAddTitulosActionPerformed(ActionEvent evt) { //GEN-FIRST:event_btnAddTitulosActionPerformed
        adicinaTitulosASeremSubstituidos();
    }//GEN-LAST:event_btnAddTitulosActionPerformed

    /**
     * Delegates to the no-argument overload, which enables the days-between-installments field.
     */
    private void rdbGerarSobNrParcActionPerformed(ActionEvent evt) { //GEN-FIRST:event_rdbGerarSobNrParcActionPerformed
        rdbGerarSobNrParcActionPerformed();
    }//GEN-LAST:event_rdbGerarSobNrParcActionPerformed

    private void rdbGerarDatasFixasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbGerarDatasFixasActionPerformed
        rdbGerarDatasFixasActionPerformed();
    }//GEN-LAST:event_rdbGerarDatasFixasActionPerformed

    private void btnSubstituirTitulosActionPerformed(ActionEvent evt) { //GEN-FIRST:event_btnSubstituirTitulosActionPerformed
        carregaParcelasTitulos();
    }//GEN-LAST:event_btnSubstituirTitulosActionPerformed

    private void tblTitulosGeradosMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblTitulosGeradosMouseClicked
        goToTitulo(evt);
    }//GEN-LAST:event_tblTitulosGeradosMouseClicked

    /**
     * Both pay/receive radios reset the fine and interest fields to the defaults for the chosen
     * kind.
     */
    private void rdbPagPesquisaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbPagPesquisaActionPerformed
        desabilitarHabilitarPercentuais();
    }//GEN-LAST:event_rdbPagPesquisaActionPerformed

    private void rdbRecPesquisaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbRecPesquisaActionPerformed
        desabilitarHabilitarPercentuais();
    }//GEN-LAST:event_rdbRecPesquisaActionPerformed

    private void chkGerarLancamentoAdicionalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkGerarLancamentoAdicionalActionPerformed
        habilitaDesabilitaCamposLancamentoAdicional();
    }//GEN-LAST:event_chkGerarLancamentoAdicionalActionPerformed

    /**
     * Copies a loaded renegotiation onto the screen. A header id is set only when positive,
     * tipoGeracao 1 selects fixed dates, and the replaced titles come from the baixa group rather
     * than a direct list. Generated titles are wrapped as maps with only the "titulo" key, unlike
     * freshly generated rows.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            RenegociacaoTitulos vo = (RenegociacaoTitulos) currentObject;
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            // Saved here so screenToCurrentObject can put the same timestamp back on the new
            // object it builds.
            dataAtualizacao = vo.getDataAtualizacao();
            pnlCarteiraCobranca.setCurrentObject(vo.getCarteiraCobranca());
            pnlCarteiraCobranca.currentObjectToScreen();
            txtDataCompetencia.setCurrentDate(vo.getDataCompetencia());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtNrDiasParcelas.setInteger(vo.getDiasEntreParcelas());
            txtNrParcelas.setInteger(vo.getNrParcelas());
            chkVariarDatas.setSelectedFlag(vo.getVariarDtCompVenc());
            // tipoGeracao 1 means fixed dates and any other value means days between installments,
            // matching what screenToCurrentObject writes.
            if (vo.getTipoGeracao().equals((short) 1)) {
                rdbGerarDatasFixas.setSelected(true);
            } else {
                rdbGerarSobNrParc.setSelected(true);
            }
            cmbTipoDocFinaceiro.setSelectedItem(vo.getTipoDoc());
            cmbMeioPagamento.setSelectedItem(vo.getMeioPagamento());
            // Each loaded generated title is wrapped as a map with a "titulo" entry, because
            // tblTitulosGerados holds maps, not Titulo objects.
            tblTitulosGerados.addRows(castTitulosGerados(vo.getTitulosGerados()), false);
            txtObservacao.setText(vo.getObservacao());
            txtDesconto.setDouble(vo.getDesconto());
            txtJuros.setDouble(vo.getJuros());
            txtJurosEmbutidos.setDouble(vo.getJurosEmbutidos());
            txtDescricao.setText(vo.getDescricao());
            txtIdGrupoBaixa.setLong(vo.getGrupoDeBaixa().getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // The replaced titles are rebuilt by walking the baixa group's formas and baixas, see
            // getTitulosSubstituidos.
            tblTitulos.addRows(getTitulosSubstituidos(vo), false);
            txtDataVencInicial.setCurrentDate(vo.getDataVencInicial());
            txtMulta.setDouble(vo.getMulta());
            txtMultaEmbutida.setDouble(vo.getMultaEmbutida());
            txtValorAdicional.setDouble(vo.getValorAdicional());
            txtPercMultaEmbutida.setDouble(vo.getPercentualMultaEmb());
            txtPercJurosEmbutidos.setDouble(vo.getPercentualJurosEmb());
            txtVrDescEmb.setDouble(vo.getValorDescontosEmbutido());
            chkGerarLancamentoAdicional.setSelectedFlag(vo.getGerarLancamentoAdicional());
            pnlPlanoContaDeb.setAndShowCurrentObject(vo.getPlanoContaDebito());
            pnlPlanoContaCred.setAndShowCurrentObject(vo.getPlanoContaCredito());
            // A standard history, when present, is passed to the history panel with the flag true.
            // Otherwise only the final history text is set.
            if (vo.getHistoricoPadrao() != null) {
                pnlHistoricoPadraoFrame.setHistorico(vo.getHistoricoPadrao(), true);
            } else {
                pnlHistoricoPadraoFrame.setHistoricoFinal(vo.getHistorico());
            }
            pnlHistoricoPadraoFrame.setHistoricoFinal(vo.getHistorico());
            // The lote number is shown only when the renegotiation has a lote, which confirmAction
            // sets only when the extra entry flag was 1.
            if (!isEquals(vo.getLote(), null)) {
                txtNrLote.setLong(vo.getLote().getNumeroLote());
            }
            // This runs before the Pag/Rec radio is restored below, so the fine and interest
            // fields reflect the choice that was selected before loading. The stored fine and
            // interest values are applied again after the radio is restored.
            desabilitarHabilitarPercentuais();
            txtDataBaixa.setCurrentDate(vo.getDataBaixaTitulo());
            // pagRec 0 selects the payment radio. Any other value, including 1, selects receiving.
            if (ToolMethods.isEquals(vo.getPagRec(), (short) 0)) {
                rdbPagPesquisa.setSelected(true);
            } else {
                rdbRecPesquisa.setSelected(true);
            }
            // These repeat the stored values so the restored fine and interest win over the
            // defaults written by the earlier desabilitarHabilitarPercentuais call.
            txtMulta.setDouble(vo.getMulta());
            txtJuros.setDouble(vo.getJuros());
        }
    }

    /**
     * Builds a brand-new RenegociacaoTitulos from the fields and makes it currentObject. Anything
     * not copied here, such as the baixa group and the lote, is not carried over from an earlier
     * instance. The generation and save paths both rely on this method to turn the screen into an
     * object.
     */
    @Override
    public void screenToCurrentObject() {
        RenegociacaoTitulos vo = new RenegociacaoTitulos();
        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        vo.setDataCompetencia(txtDataCompetencia.getCurrentDate());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataVencInicial(txtDataVencInicial.getCurrentDate());
        vo.setDiasEntreParcelas(txtNrDiasParcelas.getInteger());
        vo.setObservacao(txtObservacao.getText());
        vo.setTipoDoc((TipoDoc) cmbTipoDocFinaceiro.getSelectedItem());
        vo.setMeioPagamento((MeioPagamento) cmbMeioPagamento.getSelectedItem());
        // The generated table holds maps, so getTitulosGerados unwraps each "titulo" before
        // storing the list.
        vo.setTitulosGerados(getTitulosGerados(tblTitulosGerados.getObjects()));
        // Points every generated title back to this renegotiation object so it is linked to it
        // when saved.
        for (Titulo t : (List<Titulo>) vo.getTitulosGerados()) {
            t.setRenegociacaoTitulos(vo);
        }
        vo.setNrParcelas(txtNrParcelas.getInteger());
        // The fixed-dates radio yields tipoGeracao 1, checked in isValidDadosBasicos and read back
        // in currentObjectToScreen. The same radio also sets gerarDataFixa below.
        if (rdbGerarDatasFixas.isSelected()) {
            vo.setTipoGeracao((short) 1);
        } else {
            vo.setTipoGeracao((short) 0);
        }
        // Uses the same 0 = pay, 1 = receive coding as the finder filter in
        // adicinaTitulosASeremSubstituidos.
        if (rdbPagPesquisa.isSelected()) {
            vo.setPagRec((short) 0);
        } else {
            vo.setPagRec((short) 1);
        }
        if (rdbGerarDatasFixas.isSelected()) {
            vo.setGerarDataFixa((short) 1);
        } else {
            vo.setGerarDataFixa((short) 0);
        }
        vo.setVariarDtCompVenc(chkVariarDatas.isSelectedFlag());
        vo.setDesconto(txtDesconto.getDouble());
        vo.setJuros(txtJuros.getDouble());
        vo.setJurosEmbutidos(txtJurosEmbutidos.getDouble());
        vo.setMulta(txtMulta.getDouble());
        vo.setMultaEmbutida(txtMultaEmbutida.getDouble());
        vo.setValorAdicional(txtValorAdicional.getDouble());
        vo.setDescricao(txtDescricao.getText());
        vo.setPercentualJurosEmb(txtPercJurosEmbutidos.getDouble());
        vo.setPercentualMultaEmb(txtPercMultaEmbutida.getDouble());
        vo.setValorDescontosEmbutido(txtVrDescEmb.getDouble());
        vo.setPlanoContaDebito((PlanoConta) pnlPlanoContaDeb.getCurrentObject());
        vo.setPlanoContaCredito((PlanoConta) pnlPlanoContaCred.getCurrentObject());
        // The final history text and the standard history are stored separately, matching the two
        // branches used when loading.
        vo.setHistorico(pnlHistoricoPadraoFrame.getHistoricoFinal());
        vo.setHistoricoPadrao(pnlHistoricoPadraoFrame.getHistorico());
        vo.setGerarLancamentoAdicional(chkGerarLancamentoAdicional.isSelectedFlag());
        vo.setDataBaixaTitulo(txtDataBaixa.getCurrentDate());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence of this screen goes through the renegotiation DAO from CoreDAOFactory.
        return CoreDAOFactory.getInstance().getDAORenegociacaoTitulos();
    }

    @Override
    public void getFirstFocus() {
        // Description is the first field focused, although isValidDadosBasicos never checks it.
        txtDescricao.requestFocus();
    }

    /**
     * tblTitulos holds Titulo objects directly. tblTitulosGerados holds HashMaps whose "titulo"
     * entry is the Titulo, plus "oldTitulos" when generated on this screen. Every method that
     * reads either table casts to match.
     */
    private void initTable() {
        tblTitulos.setModel(new TitulosSubstituidosTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new TitulosSubstituidosColumnModel());
        tblTitulos.setReadWrite();

        tblTitulosGerados.setModel(new TitulosGeradosTableModel(new ArrayList()));
        tblTitulosGerados.setColumnModel(new TitulosGeradosColumnModel());
        tblTitulosGerados.setReadWrite();
        tblTitulosGerados.setDontController();
    }

    /**
     * Sets the starting state: receive mode, read-only baixa group id and lote number (both filled
     * from a saved object), and disabled extra-entry panels until the checkbox is ticked. It also
     * registers this panel as focus listener on the eleven value fields that focusLost inspects.
     */
    private void initFields() {
        rdbRecPesquisa.setSelected(true);
        txtDescricao.setColuns(100);
        txtObservacao.setColuns(300);
        // Read-only because the baixa group id is shown from the saved renegotiation only.
        this.txtIdGrupoBaixa.setReadOnly();
        txtNrDiasParcelas.addFocusListener(this);
        txtNrParcelas.addFocusListener(this);
        txtMulta.addFocusListener(this);
        txtMultaEmbutida.addFocusListener(this);
        txtJuros.addFocusListener(this);
        txtJurosEmbutidos.addFocusListener(this);
        txtDesconto.addFocusListener(this);
        txtValorAdicional.addFocusListener(this);
        txtPercJurosEmbutidos.addFocusListener(this);
        txtPercMultaEmbutida.addFocusListener(this);
        txtVrDescEmb.addFocusListener(this);
        // Disabled until chkGerarLancamentoAdicional is ticked;
        // habilitaDesabilitaCamposLancamentoAdicional keeps them in step afterwards.
        this.pnlPlanoContaCred.setEnabled(false);
        this.pnlPlanoContaDeb.setEnabled(false);
        this.pnlHistoricoPadraoFrame.blockUnblockHistorico(false);
        this.pnlHistoricoPadraoFrame.blockUnblockBotao(false);
        this.txtNrLote.setReadOnly();

    }

    /**
     * The basic validation runs again first, since fields may have changed after the titles were
     * generated. Then the generated titles and the total check decide.
     */
    @Override
    public boolean isValidBeforeSave() {
        // Reads the renegotiation held in currentObject, so the checks see the values from the
        // last screenToCurrentObject.
        Boolean retValue = true;
        RenegociacaoTitulos vo = (RenegociacaoTitulos) currentObject;
        if (!isValidDadosBasicos(vo)) {
            return false;
        }
        // An empty generated table means the substitute button was never pressed or the generated
        // rows were cleared by removing titles.
        retValue = validaTitulosGerados();
        if (!retValue) {
            DialogsHelper.showError("Primeiro Substitua os Titulos!");
            tblTitulosGerados.requestFocus();
            return false;
        }
        // Compares replaced balances, less the embedded discount, with the generated total; see
        // validaValorTitulo.
        retValue = validaValorTitulo();
        if (!retValue) {
            // A null option or any value other than 1 forbids saving with differing totals. Only 1
            // allows it, and then only after the user answers yes.
            if ((StaticObjects.getOpcaoFinanceira().getPermitirRenegociacaoValorTituloDiferente() == null) || (!StaticObjects.getOpcaoFinanceira().getPermitirRenegociacaoValorTituloDiferente().equals((short) 1))) {
                DialogsHelper.showError("O valor total do(s) titulo(s) a ser(em) renegociado(s) esta divergente do valor total do(s) titulo(s) gerado(s)!\n"
                        + "Caso deseje salvar a renegociacao, devera entrar no recurso 701 - Opcaes Financeiras, na aba Opcaes Gerais e selecionar a opcao 'Permitir renegociar titulos com valores diferentes'!");
                retValue = false;
                tblTitulosGerados.requestFocus();
            } else {
                int question = DialogsHelper.showQuestion("O valor total do(s) titulo(s) a ser(em) renegociado(s) ests divergente do valor total do(s) titulo(s) gerado(s)! Deseja continuar mesmo assim?");
                if (question == JOptionPane.YES_OPTION) {
                    return true;
                } else {
                    tblTitulosGerados.requestFocus();
                    return false;
                }
            }
        }
        return retValue;
    }

    /**
     * Builds the installment rows. It reads the replaced titles, snapshots the screen into
     * currentObject and validates it. Only when that passes does it generate titles and load them
     * into tblTitulosGerados with the replaced list attached. On failed validation the generated
     * table keeps its previous rows. Called by the button, by focusLost and by both embedded-value
     * calculations.
     */
    private void carregaParcelasTitulos() {
        this.tblTitulosGerados.requestFocus();
        List<Titulo> titulos = tblTitulos.getObjects();
        // Must run before the validation below, which reads the fresh object, not the fields.
        screenToCurrentObject();
        List<Titulo> titulosGerados = new ArrayList<Titulo>();
        RenegociacaoTitulos vo = (RenegociacaoTitulos) currentObject;
        if (isValidDadosBasicos(vo)) {
            titulosGerados = gerarTitulosAndLancamentos(vo, titulos);
            // Each generated title is wrapped with the list of replaced titles, so every row
            // carries both the new title and what it replaces.
            tblTitulosGerados.addRows(castListTituloEmListHash(titulosGerados, titulos), false);
        }
    }

    /**
     * Creates the new titles through the titles utility with the financial options and the
     * accounting company. Pessoa and plano conta come from the helper methods. The result is an
     * empty list when the user declines at the commission check or the utility throws
     * ExceptionGeracaoTitulos, whose message is shown.
     */
    private List<Titulo> gerarTitulosAndLancamentos(RenegociacaoTitulos vo, List<Titulo> listTitulos) {
        // Rebuilds currentObject again, so the object handed to criarTitulos is a new instance,
        // not the vo passed in. The pessoa and plano conta helpers still read vo, which has the
        // same field values.
        screenToCurrentObject();
        List<Titulo> titulos = new ArrayList<Titulo>();
        Pessoa pessoa = getPessoaNovoTitulo(listTitulos, vo);
        PlanoConta planoConta = getPlanoContaNovoTitulo(listTitulos, vo);
        try {
            // Asks about titles whose representatives already have a commission apuração before
            // creating anything. Declining leaves the list empty.
            if (isValidApuracaoRepresentante()) {
                titulos = CoreUtilityFactory.getUtilityTitulos().criarTitulos((RenegociacaoTitulos) currentObject, StaticObjects.getOpcaoFinanceira(), listTitulos, StaticObjects.getEmpresaContabil(), pessoa, planoConta);
            }
        } catch (ExceptionGeracaoTitulos ex) {
            DialogsHelper.showError(ex.getMessage());
            logger.error(ex.getCause(), ex);
        }
        return titulos;
    }

    /**
     * For each replaced title and each of its representatives with an existing apuração, adds one
     * line naming the title id and the representative's name. An empty report returns true at
     * once. Otherwise the report is shown, and the user's yes or no decides, with focus moved to
     * the titles table on no.
     */
    private Boolean isValidApuracaoRepresentante() {
        StringBuilder sb = new StringBuilder();
        for (Object o : tblTitulos.getObjects()) {
            Titulo t = (Titulo) o;
            if (ToolMethods.isWithData(t.getRepresentantes())) {
                for (TituloRepresentante tr : t.getRepresentantes()) {
                    if (existsApuracaoComissaoRepresentante(tr)) {
                        sb.append("Titulo: ").append(t.getIdentificador()).append("  Representante: ").append(tr.getRepresentante().getPessoa().getNome()).append("\n");
                    }
                }
            }
        }
        if (ToolMethods.isStrWithData(sb.toString())) {
            DialogsHelper.showBigInfo(sb.toString(), "Os seguintes titulos ja foram apurados e nao irao compor os novos titulos");
            int op = DialogsHelper.showQuestion("Deseja prosseguir com a renegociacao?");
            if (op == JOptionPane.YES_OPTION) {
                return true;
            } else {
                tblTitulos.requestFocus();
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Asks the commission service, by operation name, whether an apuração exists for this title
     * representative. An ExceptionService is logged and treated as no apuração, so that pair is
     * left out of the report.
     */
    private Boolean existsApuracaoComissaoRepresentante(TituloRepresentante titRep) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("tituloRepresentante", titRep);
            return (Boolean) CoreServiceFactory.getServiceApuracaoComissaoRep().execute(r, "existsApuracaoComissaoByTituloRepresentante");
        } catch (ExceptionService ex) {
            ex.printStackTrace();
            logger.error(ex, ex.getCause());
            return false;
        }
    }

    /**
     * Searches titles with provisao 1, a balance above zero and the pagRec of the current radio (1
     * receive, 0 pay). A null or empty finder result adds nothing. Otherwise the titles go through
     * isValidAndInsertTitulos.
     */
    private void adicinaTitulosASeremSubstituidos() {
        List restrictions = new ArrayList();
        restrictions.add(new BaseFilter("provisao", EnumConstantsCriteria.EQUAL, (short) 1));
        restrictions.add(new BaseFilter("valorSaldo", EnumConstantsCriteria.GREATER, (double) 0.0));
        if (rdbRecPesquisa.isSelected()) {
            restrictions.add(new BaseFilter("pagRec", EnumConstantsCriteria.EQUAL, (short) 1));
        } else {
            restrictions.add(new BaseFilter("pagRec", EnumConstantsCriteria.EQUAL, (short) 0));
        }
        List<Titulo> titulos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTitulo(), restrictions);
        if ((titulos != null) && (!titulos.isEmpty())) {
            isValidAndInsertTitulos(titulos);
        }
    }

    /**
     * The first title's pessoa is the reference, and any title with a different pessoa raises the
     * flag. Example: pessoas A, A, B raise it. With a row selected, the user confirms that new
     * titles go to that row's pessoa; with none selected it fails with an error. The same
     * selected-row rule picks the pessoa in getPessoaNovoTitulo.
     */
    private Boolean validaPessoaTitulo() {
        Pessoa pessoa = null;
        Boolean show = false;
        for (Object ob : tblTitulos.getObjects()) {
            Titulo t1 = (Titulo) ob;
            if (pessoa == null) {
                pessoa = t1.getPessoa();
            }
            if (!t1.getPessoa().equals(pessoa)) {
                show = true;
            }
        }
        if (show) {
            Titulo t = (Titulo) tblTitulos.getSelectedObject();
            if (t != null) {
                int option = DialogsHelper.showQuestion("Os titulos selecionados sao de pessoas diferentes. Os novos titulos serao gerados para a pessoa: " + t.getPessoa().getIdentificador() + "-" + t.getPessoa().getNome() + ". Deseja continuar?");
                if (option == JOptionPane.YES_OPTION) {
                    return true;
                } else {
                    return false;
                }
            } else {
                DialogsHelper.showError("Os titulos selecionados sao de pessoas diferentes. Selecione o titulo (pessoa) que sera gerado os novos titulos!");
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Compares every pair, so it returns true only when all titles share one pagRec. An empty list
     * returns true.
     */
    private boolean validaPagRec(List<Titulo> titulos) {
        for (Titulo t1 : titulos) {
            for (Titulo t2 : titulos) {
                if (!t1.getPagRec().equals(t2.getPagRec())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Loads both combos after the screen is shown. Missing document types only show an error and
     * the combo gets the list as returned. Missing payment means raise FrameDependenceException
     * linking to MeioPagamentoFrame. Both combos start with no selection (index -1), so the user
     * must pick, since isValidDadosBasicos requires both.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        List list = getBean(ServiceTipoDocImpl.class).findAllAtivos();
        if (!ToolMethods.isWithData(list)) {
            DialogsHelper.showError("Primeiro, cadastre os Tipos de Documento Financeiro!");
        }
        cmbTipoDocFinaceiro.setModel(new DefaultComboBoxModel(list.toArray()));
        cmbTipoDocFinaceiro.setSelectedIndex(-1);

        list = getBean(ServiceMeioPagamentoImpl.class).getAllAtivos();
        if (!ToolMethods.isWithData(list)) {
            throw new FrameDependenceException(new LinkClass(MeioPagamentoFrame.class).setTexto("Primeiro cadastre os Meios de Pagamento."));
        }
        cmbMeioPagamento.setModel(new DefaultComboBoxModel(list.toArray()));
        cmbMeioPagamento.setSelectedIndex(-1);
    }

    /**
     * Resets a new renegotiation to fixed-dates mode with the days field disabled and empty, and
     * today's date in emission, competence and baixa. It applies the fine and interest defaults
     * for the current pay/receive radio and restricts the radios by the user group's configured
     * title type.
     */
    @Override
    public void newAction() throws ExceptionService {
        rdbGerarDatasFixas.setSelected(true);
        txtNrDiasParcelas.setEnabled(false);
        txtNrDiasParcelas.clear();
        txtDataCompetencia.setCurrentDate(new Date());
        txtDataEmissao.setCurrentDate(new Date());
        txtDataBaixa.setCurrentDate(new Date());
        desabilitarHabilitarPercentuais();
        liberarTipoTituloPagRec();
    }

    /**
     * Fixed dates need no interval, so the days field is disabled and cleared. Validation then
     * skips it because tipoGeracao is 1.
     */
    private void rdbGerarDatasFixasActionPerformed() {
        txtNrDiasParcelas.setEnabled(false);
        txtNrDiasParcelas.clear();
        if (rdbGerarDatasFixas.isSelected()) {
            chkVariarDatas.setEnabled(true);
        }
    }

    /**
     * Interval mode needs the days field, which isValidDadosBasicos then requires when tipoGeracao
     * is not 1.
     */
    private void rdbGerarSobNrParcActionPerformed() {
        txtNrDiasParcelas.setEnabled(true);
        if (rdbGerarSobNrParc.isSelected()) {
        }
    }

    /**
     * Saves through the substitution service. First the commission base of the replaced titles'
     * representatives is reduced to the unpaid share. A lote is created only when the extra entry
     * flag is 1. The service receives the renegotiation, options, companies and replaced titles
     * and returns the saved object. After that, managerial entries are re-labelled and the settled
     * titles are reported. For receivables (pagRec 1) the user may also have boletos created.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        RenegociacaoTitulos vo = (RenegociacaoTitulos) currentObject;
        // Runs before the service call and changes the same Titulo objects that are then passed
        // under "titulos".
        atualizarTitulosRepresentantesOld(tblTitulos.getObjects());
        if (isEquals(vo.getGerarLancamentoAdicional(), (short) 1)) {
            vo.setLote(gerarLancamentoAdicional(vo));
        }
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("renegociacaoTitulos", vo);
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
        r.setAttribute("empresaFinanceiro", StaticObjects.getEmpresaFinanceiro());
        r.setAttribute("opcoesGerenciais", StaticObjects.getOpcoesGerenciais());
        r.setAttribute("titulos", tblTitulos.getObjects());
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        // The returned object replaces vo from here on, so the generated titles, baixa group and
        // ids used below are the saved ones.
        vo = (RenegociacaoTitulos) CoreServiceFactory.getServiceSubstituicaoTitulos().execute(r, "saveRenegociacaoTituloAndBaixaRenegociacao");
        for (Titulo t : vo.getTitulosGerados()) {
            updateTituloSetLancGerencial(t);
        }
        // With more than one baixa, all title ids are listed. With one, the id is read from the
        // first baixa of the first forma.
        if (getQuantidadeBaixas(vo.getGrupoDeBaixa()) > 1) {
            DialogsHelper.showInfo("Os Titulos de numeros: " + getNumerosTitulos(vo.getGrupoDeBaixa()) + " foram baixados como Renegociacao!\n Id. Grupo de Baixa: " + vo.getGrupoDeBaixa().getIdentificador());
        } else {
            DialogsHelper.showInfo("O Titulo de numero: " + vo.getGrupoDeBaixa().getGrupoDeBaixaFormas().get(0).getBaixaTitulo().get(0).getTitulo().getIdentificador().toString() + " foi baixado como Renegociacao!\n Id. Grupo de Baixa: " + vo.getGrupoDeBaixa().getIdentificador());
        }
        if (vo.getPagRec().equals((short) 1)) {
            int op = DialogsHelper.showQuestion("Deseja criar os boletos para os novos titulos?");
            // A return of 0 equals JOptionPane.YES_OPTION.
            if (op == 0) {
                criarBoletos(vo.getTitulosGerados());
            }
        }
        this.currentObject = vo;
    }

    /**
     * For each managerial entry of a generated title, sends the entry id and a history built from
     * title id, installment, pessoa name and any non-blank observation. Example: title 15,
     * installment 2, pessoa Ana gives "Titulo/Parcela: 15/2. Pessoa: Ana.". A failure for one
     * entry shows an error, and the loop continues with the next entry.
     */
    private void updateTituloSetLancGerencial(Titulo titulo) {
        for (Object o : titulo.getLancCtbGerencial()) {
            try {
                LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;
                String historico = "Titulo/Parcela: " + titulo.getIdentificador() + "/" + titulo.getNumParcTituloEstnota() + ". Pessoa: " + titulo.getPessoa().getNome() + ".";
                if ((titulo.getObservacao() != null) && (titulo.getObservacao().trim().length() > 0)) {
                    historico += " OBS: " + titulo.getObservacao();
                }
                // The text is cut to its first 500 characters before it is sent.
                if (historico.length() > 500) {
                    historico = historico.substring(0, 500);
                }
                CoreRequestContext c = new CoreRequestContext();
                // The service expects the entry id as an int, so the identificador is narrowed
                // with intValue.
                c.setAttribute("idLancGeren", l.getIdentificador().intValue());
                c.setAttribute("historico", historico);
                ServiceFactory.getTituloService().execute(c, TituloService.UPDATE_TITULO_SET_LANC_GERANCIAL);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao atualizar os Lancamentos do Titulo");
            }
        }
    }

    /**
     * Runs the required checks in a fixed order. The first failure shows its message, focuses the
     * matching field and returns false. Some checks are questions: differing pessoas, and a
     * payment method that replaces the pessoa. This method is called both before generating and
     * before saving, so those questions can appear in both places.
     */
    private boolean isValidDadosBasicos(RenegociacaoTitulos vo) {
        Boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca());
        if (!retValue) {
            DialogsHelper.showError("Campo carteira de cobranca e obrigatorio.");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoDoc());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo Documento e obrigatorio.");
            cmbTipoDocFinaceiro.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoGeracao());
        if (!retValue) {
            DialogsHelper.showError("Campo tipo geracao e obrigatorio.");
            rdbGerarDatasFixas.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Campo data emissao e obrigatorio.");
            txtDataEmissao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataBaixaTitulo());
        if (!retValue) {
            DialogsHelper.showError("Campo data da baixa a ser gerada e obrigatorio.");
            txtDataBaixa.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataCompetencia());
        if (!retValue) {
            DialogsHelper.showError("Campo data competencia e obrigatorio.");
            txtDataCompetencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataVencInicial());
        if (!retValue) {
            DialogsHelper.showError("Campo data de vencimento inicial e obrigatorio.");
            txtDataVencInicial.requestFocus();
            return false;
        }
        // The days between installments are required only outside fixed-dates mode, where
        // newAction clears the field.
        retValue = vo.getTipoGeracao().equals((short) 1) || TextValidation.validateRequired(vo.getDiasEntreParcelas());
        if (!retValue) {
            DialogsHelper.showError("Campo dias entre parcelas e obrigatorio.");
            txtNrDiasParcelas.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNrParcelas());
        if (!retValue) {
            DialogsHelper.showError("Campo Numero de Parcelas e obrigatorio.");
            txtNrParcelas.requestFocus();
            return false;
        }

        // Zero or a negative installment count fails with the same message as a missing one.
        if (vo.getNrParcelas() <= 0) {
            DialogsHelper.showError("Campo Numero de Parcelas e obrigatorio.");
            txtNrParcelas.requestFocus();
            return false;
        }

        // At least one replaced title must be in tblTitulos.
        retValue = validaTitulosInformados();

        if (!retValue) {
            DialogsHelper.showError("Primeiro informe os Titulos a serem Substituidos!");
            tblTitulos.requestFocus();
            return false;
        }

        // May ask the user or report an error itself, so no further message is shown here.
        retValue = validaPessoaTitulo();
        if (!retValue) {
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getTipoDoc());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de Documento e obrigatorio.");
            cmbTipoDocFinaceiro.requestFocus();
            return false;
        }
        
        
        retValue = TextValidation.validateRequired(vo.getMeioPagamento());
        if (!retValue) {
            DialogsHelper.showError("Campo Meio de Pagamento e obrigatorio.");
            cmbMeioPagamento.requestFocus();
            return false;
        }
        
        //VALIDACAO REFENTE AO ALTERAR PESSOA DO TITULO
        if (ToolMethods.isEquals(vo.getMeioPagamento().getAlterarPessoaTitulo(), (short) 1)) {
            int op = DialogsHelper.showQuestion("O Meio de Pagamento selecionado ira substituir a pessoa do titulo pela pessoa cadastrada no Meio de Pagamento. Deseja continuar?");
            if (op == JOptionPane.YES_OPTION) {
            } else {
                return false;
            }
        }
        
        return retValue;
    }

    /**
     * Sums each replaced title's balance minus the embedded discount field, and sums the generated
     * titles' values. Both sums are rounded to 2 decimals and compared. Example: balances 500 and
     * 300 with an embedded discount of 20 give 480 + 280 = 760, so the generated values must total
     * 760.00.
     */
    private Boolean validaValorTitulo() {
        Double saldoTituloSubstuidos = 0.0;
        Double valorTituloGerados = 0.0;
        for (Object o : tblTitulos.getObjects()) {
            Titulo t = (Titulo) o;
            // The discount field is subtracted once per replaced title. Two titles subtract it
            // twice.
            saldoTituloSubstuidos = saldoTituloSubstuidos + (t.getValorSaldo() - txtVrDescEmb.getDouble());
        }
        for (Object o : tblTitulosGerados.getObjects()) {
            // Generated rows are maps, so the Titulo is taken from the "titulo" key.
            HashMap h = (HashMap) o;
            Titulo t = (Titulo) h.get("titulo");
            valorTituloGerados = valorTituloGerados + t.getValor();
        }
        saldoTituloSubstuidos = ContatoFormatUtil.arrredondarNumero(saldoTituloSubstuidos, 2);
        valorTituloGerados = ContatoFormatUtil.arrredondarNumero(valorTituloGerados, 2);
        // Double.equals after rounding to 2 decimals, so totals differing only past the second
        // decimal count as equal.
        if (saldoTituloSubstuidos.equals(valorTituloGerados)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for a non-null, non-empty list of replaced titles.
     */
    private Boolean validaTitulosInformados() {
        if ((tblTitulos.getObjects() != null) && (!tblTitulos.getObjects().isEmpty())) {
            return true;
        }
        return false;
    }

    /**
     * True only when the generation step has left rows in tblTitulosGerados.
     */
    private Boolean validaTitulosGerados() {
        if ((tblTitulosGerados.getObjects() != null) && (!tblTitulosGerados.getObjects().isEmpty())) {
            return true;
        }
        return false;
    }

    /**
     * Editing is refused with an ExceptionService. A renegotiation is changed only by starting a
     * new one.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operacao nao Permitida!");
    }

    /**
     * Cloning is refused the same way as editing.
     */
    @Override
    public void cloneObject() throws Exception {
        throw new ExceptionService("Operacao nao Permitida!");
    }

    /**
     * Keeps titles with a positive balance. Any null or non-positive balance removes that title,
     * and a single message covers all removed titles.
     */
    private List<Titulo> validaSaldoTitulo(List<Titulo> titulos) {
        boolean saldoZerado = false;
        List<Titulo> auxTitulos = new ArrayList<Titulo>();
        for (Titulo t : titulos) {
            if ((t.getValorSaldo() == null) || (t.getValorSaldo() <= 0)) {
                saldoZerado = true;
            } else {
                auxTitulos.add(t);
            }
        }
        if (saldoZerado) {
            DialogsHelper.showError("Alguns titulos nao foram inseridos na tabela pois nao contem saldo!");
        }
        return auxTitulos;
    }

    private List<Titulo> validaExistApuracao(List<Titulo> titulos) {
        return titulos;
    }

    /**
     * Fills the billing portfolio only when every title in the batch has the same portfolio by
     * equals. Otherwise the panel keeps its current value. It sees only the newly added batch, not
     * the whole table. The batch is non-empty here, since isValidAndInsertTitulos checks before
     * calling.
     */
    private void preencheCarteiraCobranca(List<Titulo> titulos) {
        boolean flagMesmaCartCobranca = true;
        for (Titulo t1 : titulos) {
            for (Titulo t2 : titulos) {
                if (!t1.getCarteiraCobranca().equals(t2.getCarteiraCobranca())) {
                    flagMesmaCartCobranca = false;
                }
            }
        }
        if (flagMesmaCartCobranca) {
            pnlCarteiraCobranca.setCurrentObject(titulos.get(0).getCarteiraCobranca());
            pnlCarteiraCobranca.currentObjectToScreen();
        }
    }

    /**
     * Same rule as preencheCarteiraCobranca, applied to the document type combo.
     */
    private void preencheTipoDocumento(List<Titulo> titulos) {
        boolean flagMesmoTipoDoc = true;
        for (Titulo t1 : titulos) {
            for (Titulo t2 : titulos) {
                if (!t1.getTipoDoc().equals(t2.getTipoDoc())) {
                    flagMesmoTipoDoc = false;
                }
            }
        }
        if (flagMesmoTipoDoc) {
            cmbTipoDocFinaceiro.setSelectedItem(titulos.get(0).getTipoDoc());
        }
    }

    /**
     * Called with false once titles are in the table and with true when the table is emptied, so
     * the pay/receive search type stays fixed while titles are listed.
     */
    private void eneablePagRecPesquisa(Boolean flag) {
        pnlPagRecPesquisa.setEnabled(flag);
    }

    /**
     * Removes the selected replaced titles. When none remain, the pay/receive choice is unlocked.
     * The generated titles are cleared in every case, because they were computed from the previous
     * set, which also forces a new generation before save.
     */
    private void deleteTitulos() {
        tblTitulos.deleteSelectedRowsFromStandardTableModel();
        if ((tblTitulos.getObjects() == null) || (tblTitulos.getObjects().isEmpty())) {
            eneablePagRecPesquisa(true);
        }
        tblTitulosGerados.clearTable();
    }

    /**
     * Monta um hash de titulos gerados.
     */
    private List<HashMap> castListTituloEmListHash(List<Titulo> titulos, List oldTitulos) {
        // Every map shares the same oldTitulos list instance, so one change to that list shows in
        // all rows.
        List<HashMap> listRet = new ArrayList<HashMap>();
        for (Titulo t : titulos) {
            HashMap hashTitulo = new HashMap<String, Object>();
            hashTitulo.put("titulo", t);
            hashTitulo.put("oldTitulos", oldTitulos);
            listRet.add(hashTitulo);
        }
        return listRet;
    }

    /**
     * Unwraps the "titulo" entry of each row map in table order. Rows without that key would add
     * null.
     */
    private List<Titulo> getTitulosGerados(List objects) {
        List<Titulo> titulosGerados = new ArrayList<Titulo>();
        for (Object o : objects) {
            HashMap h = (HashMap) o;
            Titulo t = (Titulo) h.get("titulo");
            titulosGerados.add(t);
        }
        return titulosGerados;
    }

    /**
     * Button value 3 is MouseEvent.BUTTON3. The popup opens only when a generated row is selected,
     * at the click point.
     */
    private void goToTitulo(MouseEvent evt) {
        if ((evt.getButton() == 3) && (tblTitulosGerados.getSelectedRow() >= 0)) {
            new RenegociacaoTituloPopup(tblTitulosGerados).show(tblTitulosGerados, evt.getX(), evt.getY());
        }
    }

    /**
     * Used only when loading a saved renegotiation, so these maps carry no "oldTitulos" entry.
     */
    private List<HashMap> castTitulosGerados(List<Titulo> titulosGerados) {
        List<HashMap> listTitulos = new ArrayList<HashMap>();
        for (Titulo t : titulosGerados) {
            HashMap h = new HashMap<String, Object>();
            h.put("titulo", t);
            listTitulos.add(h);
        }
        return listTitulos;
    }

    /**
     * Keeps only titles not already in tblTitulos by Titulo.equals. One message reports that some
     * were skipped. Example: adding titles 7 and 9 when 7 is listed keeps only 9.
     */
    private List<Titulo> validaTituloDuplicados(List<Titulo> titulos) {
        List<Titulo> auxTitulos = new ArrayList<Titulo>();
        boolean b = false;
        for (Titulo t : titulos) {
            if (verificarExisteTabela(t)) {
                auxTitulos.add(t);
            } else {
                b = true;
            }
        }
        if (b) {
            DialogsHelper.showError("Alguns Titulos nao puderam ser inseridos, pois ja haviam sido adicionados anteriormente.");
        }
        return auxTitulos;
    }

    /**
     * Returns true when the title is absent from the table and false when already present, the
     * reverse of what the name suggests.
     */
    private boolean verificarExisteTabela(Titulo titulo) {
        for (Object o : tblTitulos.getObjects()) {
            Titulo t1 = (Titulo) o;
            if (titulo.equals(t1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the baixa title ids with "; " except after the last one, using getQuantidadeBaixas to
     * know which is last. Example: ids 10, 11, 12 give "10; 11; 12".
     */
    private String getNumerosTitulos(GrupoDeBaixa vo) {
        String nr = "";
        int quantTitulos = getQuantidadeBaixas(vo);
        int count = 0;
        for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                if (count < (quantTitulos - 1)) {
                    nr = nr + b.getTitulo().getIdentificador().toString() + ("; ");
                } else {
                    nr = nr + b.getTitulo().getIdentificador().toString();
                }
                count++;
            }
        }
        return nr;
    }

    /**
     * Removes blocked titles from the given list in place. It applies only to payables (pagRec 0).
     * It is skipped when financial options exist and bloquearTitulos is not 1, so it runs when the
     * option is 1 or the options are null. Iterating from the end lets remove(i) work without
     * skipping elements.
     */
    private void filtrarTitulosbloqueados(List titulos, Short pagRec) throws ExceptionService {
        Boolean bloqueado = false;
        if (!pagRec.equals((short) 0)) {
            return;
        }
        if ((StaticObjects.getOpcaoFinanceira() != null) && (StaticObjects.getOpcaoFinanceira().getBloquearTitulos() != (short) 1)) {
            return;
        }
        CoreRequestContext r = new CoreRequestContext();
        for (int i = (titulos.size() - 1); i >= 0; i--) {
            Titulo t = (Titulo) titulos.get(i);
            // One request context is reused, and the "titulo" attribute is overwritten on each
            // pass before the service call.
            r.setAttribute("titulo", t);
            Boolean ret = (Boolean) ServiceFactory.getTituloService().execute(r, TituloService.TITULO_ESTA_LIBERADO);
            if (!ret) {
                titulos.remove(i);
                bloqueado = true;
            }
        }
        if (bloqueado) {
            DialogsHelper.showInfo("Alguns titulos nao foram adicionados pois nao estao liberados!");
        }
    }

    /**
     * Flattens every baixa of every forma in the baixa group into one list of titles. A null group
     * returns an empty list.
     */
    private List getTitulosSubstituidos(RenegociacaoTitulos vo) {
        List<Titulo> listTitulos = new ArrayList<Titulo>();
        if (vo.getGrupoDeBaixa() != null) {
            for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixa().getGrupoDeBaixaFormas()) {
                for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                    listTitulos.add(b.getTitulo());
                }
            }
        }
        return listTitulos;
    }

    /**
     * Public entry for adding titles, used by the finder flow. Order: same pagRec check on the
     * whole batch, positive balance, blocked-title filter, duplicate removal, then insert. Prefill
     * of portfolio, document type and payment method, and the lock on pay/receive, happen only
     * when titles remain. A service error while checking blocks shows an error and adds nothing.
     */
    public void isValidAndInsertTitulos(List<Titulo> titulos) {
        if (validaPagRec(titulos)) {

            try {
                titulos = validaExistApuracao(titulos);
                titulos = validaSaldoTitulo(titulos);
                // The first remaining title's pagRec picks the blocking rule. validaPagRec has
                // already shown that all titles share it.
                filtrarTitulosbloqueados(titulos, titulos.get(0).getPagRec());
                titulos = validaTituloDuplicados(titulos);
                tblTitulos.addRows(titulos, true);
                if (!titulos.isEmpty()) {
                    preencheCarteiraCobranca(titulos);
                    preencheTipoDocumento(titulos);
                    preencheMeioPagamento(titulos);
                    eneablePagRecPesquisa(false);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao validar Titulos Bloqueados!");
            }
        } else {
            DialogsHelper.showError("So e possivel inserir Titulo(s) com o mesmo Tipo de Titulo(Pagamento/Recebimento)!");
        }
    }

    /**
     * Public entry that resets the screen through newAction and adds the given titles directly. It
     * does not run the checks or prefill done by isValidAndInsertTitulos.
     */
    public void buildTitulos(List titulos) {
        try {
            this.newAction();
            tblTitulos.addRows(titulos, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Gets or creates boletos for the generated titles through the SCompCriacaoBoleto bean from
     * the Spring context, with the logged user and group. A failed result lists all errors. A
     * successful one opens every produced file. Any exception is logged and shown.
     */
    private void criarBoletos(List<Titulo> titulos) {
        try {
            ResultProcessGerBol res = ((SCompCriacaoBoleto) Context.get(SCompCriacaoBoleto.class)).getOrCreateBoletoTitulo(titulos, StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario());
            if (res.isOnFailure()) {
                DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getAllErrors());
            } else {
                for (File f : res.getTodosArquivos()) {
                    ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Cuts each representative's commission base to the share of the title already paid. Example:
     * value 1000 and balance 400 give a 40% balance, 60% remaining, so a base of 1000 becomes 600.
     * It changes the Titulo objects in place, before confirmAction sends them to the service.
     */
    private void atualizarTitulosRepresentantesOld(List<Titulo> listTitulos) {
        for (Titulo t : listTitulos) {
            Double valorTitulo = t.getValor();
            Double percSaldo = (t.getValorSaldo() * 100) / valorTitulo;
            Double percSaldoRestante = 100 - percSaldo;
            for (TituloRepresentante tr : t.getRepresentantes()) {
                tr.setVrBCComissao((tr.getVrBCComissao() * percSaldoRestante) / 100);
            }
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion is always refused. The message tells the user to redo the renegotiation
        // instead.
        throw new ExceptionService("Nao e possivel exlcuir uma renegociacao! Caso precise, refaca a Renegociacao!");
    }

    /**
     * Offers a single option with id 0, which processOption maps to linking titles to invoices.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Vincular Titulos a NF").setIdOption(0));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            vincularTitulosNotaPropria();
        }
    }

    /**
     * Collects the distinct invoice payment info of the replaced titles. For each title, the
     * own-invoice info is taken first and the third-party info only when no own info was added.
     * tipoNota keeps the kind of the last info added. Example: the first title adds own, the
     * second adds third-party, so tipoNota ends false. Opens the link dialog with old titles,
     * notes and generated titles, or reports that none apply.
     */
    private void vincularTitulosNotaPropria() {
        if (currentObject != null) {
            RenegociacaoTitulos r = (RenegociacaoTitulos) currentObject;
            List<Titulo> titulosOld = getTitulosSubstituidos(r);
            List notas = new ArrayList();
            Boolean tipoNota = true; //True - TipoNotaPropria / False - TipoNotaTerceiro
            for (Titulo t : titulosOld) {
                if ((t.getInfPagamentoNfPropria() != null) && (!notas.contains(t.getInfPagamentoNfPropria()))) {
                    notas.add(t.getInfPagamentoNfPropria());
                    tipoNota = true;
                } else if (((t.getInfPagamentoNfTerceiros()) != null) && (!notas.contains(t.getInfPagamentoNfTerceiros()))) {
                    notas.add(t.getInfPagamentoNfTerceiros());
                    tipoNota = false;
                }
            }
            if (!notas.isEmpty()) {
                try {
                    VincularTituloNFPropriaFrame.openDialog(titulosOld, notas, r.getTitulosGerados(), tipoNota);
                } catch (FrameDependenceException ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            } else {
                DialogsHelper.showError("Os titulos que foram renegociados nao sao de origem de uma nota prapria ou ja foram desvinculados anteriormente!");
            }
        } else {
            DialogsHelper.showError("Primeiro, informe uma Renegociacao de Titulos!");
        }
    }

    private void desabilitarHabilitarPercentuais() {
        //Se tipo titulo for pagamento zera multas e juros.
        if (rdbRecPesquisa.isSelected()) {
            // Receivables take the default fine percentage and monthly interest from the financial
            // options.
            txtMulta.setDouble(StaticObjects.getOpcaoFinanceira().getPercMulta());
            txtJuros.setDouble(StaticObjects.getOpcaoFinanceira().getPercJurosMes());
        } else {
            txtMulta.setDouble(0.0);
            txtJuros.setDouble(0.0);
        }
    }

    /**
     * Nothing happens on focus gain; only focusLost reacts.
     */
    @Override
    public void focusGained(FocusEvent e) {
        //nao faz nada
    }

    /**
     * Three groups of fields. Interval, count, fine, interest, discount and extra value regenerate
     * the installments, but only once generated rows exist, so the first generation always comes
     * from the button. Embedded amounts are turned into percentages, and embedded percentages into
     * amounts. Both conversions need replaced titles and may regenerate as well.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if ((e.getSource().equals(txtNrDiasParcelas))
                || (e.getSource().equals(txtNrParcelas))
                || (e.getSource().equals(txtMulta))
                || (e.getSource().equals(txtJuros))
                || (e.getSource().equals(txtDesconto))
                || (e.getSource().equals(txtValorAdicional))) {
            if (ToolMethods.isWithData(tblTitulosGerados.getObjects())) {
                carregaParcelasTitulos();
            }
        } else if ((e.getSource().equals(txtMultaEmbutida))
                || (e.getSource().equals(txtJurosEmbutidos))) {
            if (ToolMethods.isWithData(tblTitulos.getObjects())) {
                calculaPercentualMultaAndJurosEmbutido(txtJurosEmbutidos.getDouble(), txtMultaEmbutida.getDouble());
            }
        } else if ((e.getSource().equals(txtPercJurosEmbutidos))
                || (e.getSource().equals(txtPercMultaEmbutida))) {
            if (ToolMethods.isWithData(tblTitulos.getObjects())) {
                calculaValorMultaAndJurosEmbutido(txtPercJurosEmbutidos.getDouble(), txtPercMultaEmbutida.getDouble());
            }
        }
    }

    /**
     * Counts every baixa across all formas of the group. getNumerosTitulos and confirmAction use
     * the count to format the message.
     */
    private int getQuantidadeBaixas(GrupoDeBaixa vo) {
        int count = 0;
        for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo bt : gbf.getBaixaTitulo()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Reads the user group's configured title type. Receive-only disables and unselects the pay
     * radio. Pay-only does the mirror. Any other type enables both, leaving the current selection
     * unchanged.
     */
    private void liberarTipoTituloPagRec() {
        Grupo vo = StaticObjects.getGrupoUsuario();
        EnumConstTituloPagRecRel tipoTitulo = EnumConstTituloPagRecRel.get(vo.getGrupoUsuarioConfiguracoes().getTipoTitulo());
        if (tipoTitulo.isRecebimento()) {
            rdbPagPesquisa.setEnabled(Boolean.FALSE);
            rdbPagPesquisa.setSelected(Boolean.FALSE);
            rdbRecPesquisa.setEnabled(Boolean.TRUE);
        } else if (tipoTitulo.isPagamento()) {
            rdbRecPesquisa.setEnabled(Boolean.FALSE);
            rdbRecPesquisa.setSelected(Boolean.FALSE);
            rdbPagPesquisa.setEnabled(Boolean.TRUE);
        } else {
            rdbRecPesquisa.setEnabled(Boolean.TRUE);
            rdbPagPesquisa.setEnabled(Boolean.TRUE);
        }
    }

    /**
     * Converts embedded percentages into amounts by summing, per replaced title, the percentage of
     * its balance, each rounded to 2 decimals. Example: 2% on balances 1000 and 500 gives 20 + 10
     * = 30. A null or non-positive percentage adds 0. Only positive totals are written, so a zero
     * leaves the amount field as it was. It regenerates when something was written and generated
     * rows exist.
     */
    private void calculaValorMultaAndJurosEmbutido(Double percJurosEmb, Double percMultaEmb) {
        Double valorMultaEmbutida = 0.0;
        Double valorJurosEmbutida = 0.0;
        boolean recarregarParcelas = false;
        if (((percJurosEmb != null) && (!(percJurosEmb <= 0.0))) || ((percMultaEmb != null) && (!(percMultaEmb <= 0.0)))) {
            if (ToolMethods.isWithData(tblTitulos.getObjects())) {
                for (Object o : tblTitulos.getObjects()) {
                    Titulo t = (Titulo) o;
                    valorMultaEmbutida += ((percMultaEmb != null) && (!(percMultaEmb <= 0.0))) ? (ToolFormatter.arrredondarNumero(((percMultaEmb / 100) * t.getValorSaldo()), 2)) : 0.0;
                    valorJurosEmbutida += ((percJurosEmb != null) && (!(percJurosEmb <= 0.0))) ? (ToolFormatter.arrredondarNumero(((percJurosEmb / 100) * t.getValorSaldo()), 2)) : 0.0;
                }
            }
            if (valorJurosEmbutida > 0.0) {
                txtJurosEmbutidos.setDouble(valorJurosEmbutida);
                recarregarParcelas = true;
            }
            if (valorMultaEmbutida > 0.0) {
                txtMultaEmbutida.setDouble(valorMultaEmbutida);
                recarregarParcelas = true;
            }
            if (ToolMethods.isWithData(tblTitulosGerados.getObjects()) && recarregarParcelas) {
                carregaParcelasTitulos();
            }
        }
    }

    /**
     * Converts embedded amounts into percentages of each replaced title's value, not its balance,
     * and adds the per-title results. Example: an amount of 30 over values 1000 and 500 gives 3.00
     * + 6.00 = 9.00. As in the reverse method, only positive totals are written, and regeneration
     * follows when something changed and generated rows exist.
     */
    private void calculaPercentualMultaAndJurosEmbutido(Double valorJurosEmb, Double valorMultaEmb) {
        Double percMultaEmbutida = 0.0;
        Double percJurosEmbutida = 0.0;
        boolean recarregarParcelas = false;
        if (((valorJurosEmb != null) && (!(valorJurosEmb <= 0.0))) || ((valorMultaEmb != null) && (!(valorMultaEmb <= 0.0)))) {
            if (ToolMethods.isWithData(tblTitulos.getObjects())) {
                for (Object o : tblTitulos.getObjects()) {
                    Titulo t = (Titulo) o;
                    percMultaEmbutida += ((valorMultaEmb != null) && (!(valorMultaEmb <= 0.0))) ? (ToolFormatter.arrredondarNumero(((valorMultaEmb * 100) / t.getValor()), 2)) : 0.0;
                    percJurosEmbutida += ((valorJurosEmb != null) && (!(valorJurosEmb <= 0.0))) ? (ToolFormatter.arrredondarNumero(((valorJurosEmb * 100) / t.getValor()), 2)) : 0.0;
                }
            }
            if (percJurosEmbutida > 0.0) {
                txtPercJurosEmbutidos.setDouble(percJurosEmbutida);
                recarregarParcelas = true;
            }
            if (percMultaEmbutida > 0.0) {
                txtPercMultaEmbutida.setDouble(percMultaEmbutida);
                recarregarParcelas = true;
            }
            if (ToolMethods.isWithData(tblTitulosGerados.getObjects()) && recarregarParcelas) {
                carregaParcelasTitulos();
            }
        }
    }

    /**
     * Compares payment methods with isEquals and selects the first title's method when all match.
     * The break leaves only the inner loop, but the flag stays false once cleared.
     */
    private void preencheMeioPagamento(List<Titulo> titulos) {
        boolean flagMesmoMeioPag = true;
        for (Titulo t1 : titulos) {
            for (Titulo t2 : titulos) {
                if (!isEquals(t1.getMeioPagamento(), t2.getMeioPagamento())) {
                    flagMesmoMeioPag = false;
                    break;
                }
            }
        }
        if (flagMesmoMeioPag) {
            cmbMeioPagamento.setSelectedItem(titulos.get(0).getMeioPagamento());
        }
    }

    /**
     * A payment method with flag 1 supplies the pessoa outright. Otherwise, one shared pessoa is
     * returned as is. With mixed pessoas, the selected row's pessoa is used, as validaPessoaTitulo
     * confirmed with the user.
     */
    private Pessoa getPessoaNovoTitulo(List<Titulo> titulos, RenegociacaoTitulos vo) {
        if (ToolMethods.isEquals(vo.getMeioPagamento().getAlterarPessoaTitulo(), (short) 1)) {
            return vo.getMeioPagamento().getPessoa();
        }

        Pessoa pessoa = null;
        Boolean show = false;
        for (Object ob : titulos) {
            Titulo t1 = (Titulo) ob;
            if (pessoa == null) {
                pessoa = t1.getPessoa();
            }
            if (!t1.getPessoa().equals(pessoa)) {
                show = true;
            }
        }
        if (show) {
            Titulo t = (Titulo) tblTitulos.getSelectedObject();
            return t.getPessoa();
        } else {
            return pessoa;
        }
    }

    /**
     * Follows the same choice as getPessoaNovoTitulo. The payment method's plano conta wins under
     * flag 1. Otherwise it is the first title's plano conta when all pessoas match, or the
     * selected row's when they differ.
     */
    private PlanoConta getPlanoContaNovoTitulo(List<Titulo> titulos, RenegociacaoTitulos vo) {
        if (ToolMethods.isEquals(vo.getMeioPagamento().getAlterarPessoaTitulo(), (short) 1)) {
            return vo.getMeioPagamento().getPlanoConta();
        }

        Pessoa pessoa = null;
        Boolean show = false;
        PlanoConta planoConta = null;
        for (Object ob : titulos) {
            Titulo t1 = (Titulo) ob;
            if (pessoa == null) {
                pessoa = t1.getPessoa();
                planoConta = t1.getPlanoConta();
            }
            if (!t1.getPessoa().equals(pessoa)) {
                show = true;
            }
        }
        if (show) {
            Titulo t = (Titulo) tblTitulos.getSelectedObject();
            return t.getPlanoConta();
        } else {
            return planoConta;
        }
    }

    /**
     * Creates or recreates a lote dated now for the logged company with origin
     * RENEGOCIACAO_TITULOS. confirmAction sets it on the renegotiation before saving.
     */
    private LoteContabil gerarLancamentoAdicional(RenegociacaoTitulos vo) {
        LoteContabil lote = getBean(SCompCriacaoLoteContabilImpl.class).criaRecriaLoteContabil(new Date(), StaticObjects.getLogedEmpresa(), ConstEnumOrigemLoteContabil.RENEGOCIACAO_TITULOS);
        return lote;
    }

    /**
     * Enables the account panels and history editing exactly while the checkbox is ticked, and
     * disables them otherwise.
     */
    private void habilitaDesabilitaCamposLancamentoAdicional() {
        if (chkGerarLancamentoAdicional.isSelected()) {
            this.pnlPlanoContaCred.setEnabled(true);
            this.pnlPlanoContaDeb.setEnabled(true);
            this.pnlHistoricoPadraoFrame.blockUnblockHistorico(true);
            this.pnlHistoricoPadraoFrame.blockUnblockBotao(true);
        } else {
            this.pnlPlanoContaCred.setEnabled(false);
            this.pnlPlanoContaDeb.setEnabled(false);
            this.pnlHistoricoPadraoFrame.blockUnblockHistorico(false);
            this.pnlHistoricoPadraoFrame.blockUnblockBotao(false);
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAddTitulos;
    private ContatoButton btnRemoveTitulos;
    private ContatoButton btnSubstituirTitulos;
    private ContatoCheckBox chkGerarLancamentoAdicional;
    private ContatoCheckBox chkVariarDatas;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoComboBox cmbTipoDocFinaceiro;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup grupoGerarSobre;
    private ContatoButtonGroup grupoPagRecPesquisa;
    private ContatoButtonGroup grupoTipoTitulo;
    private ContatoButtonGroup grupoTitulo;
    private ContatoLabel jLabel22;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel6;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel8;
    private JScrollPane jScrollPane1;
    private JScrollPane jscroll2;
    private ContatoLabel lblNrLote;
    private ContatoLabel lblVrDescEmb;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobranca;
    private ContatoPanel pnlGerarSobreDias;
    private DefaultHistoricoPadraoFrame pnlHistoricoPadraoFrame;
    private ContatoPanel pnlPagRecPesquisa;
    private ContatoPanel pnlPesquisas;
    private PlanoContaSearchFrame pnlPlanoContaCred;
    private PlanoContaSearchFrame pnlPlanoContaDeb;
    private ContatoPanel pnlTitulos;
    private ContatoPanel pnlValor;
    private ContatoPanel pnlbuttonsResponsaveis2;
    private ContatoRadioButton rdbGerarDatasFixas;
    private ContatoRadioButton rdbGerarSobNrParc;
    private ContatoRadioButton rdbPagPesquisa;
    private ContatoRadioButton rdbRecPesquisa;
    /**
     * Replaced titles, stored as Titulo objects; the source for generation, validation and saving.
     */
    private ContatoTable tblTitulos;
    /**
     * Generated titles, stored as maps keyed "titulo"; cleared whenever replaced titles are
     * removed.
     */
    private ContatoTable tblTitulosGerados;
    private ContatoDateTextField txtDataBaixa;
    private ContatoDateTextField txtDataCompetencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataVencInicial;
    private ContatoDoubleTextField txtDesconto;
    private ContatoTextField txtDescricao;
    /**
     * Read-only; shows the id of the baixa group created when the replaced titles were settled.
     */
    private ContatoLongTextField txtIdGrupoBaixa;
    private ContatoDoubleTextField txtJuros;
    private ContatoDoubleTextField txtJurosEmbutidos;
    private ContatoDoubleTextField txtMulta;
    private ContatoDoubleTextField txtMultaEmbutida;
    private ContatoIntegerTextField txtNrDiasParcelas;
    private ContatoLongTextField txtNrLote;
    private ContatoIntegerTextField txtNrParcelas;
    private ContatoTextField txtObservacao;
    private ContatoDoubleTextField txtPercJurosEmbutidos;
    private ContatoDoubleTextField txtPercMultaEmbutida;
    private ContatoDoubleTextField txtValorAdicional;
    /**
     * Embedded discount subtracted from each replaced balance in validaValorTitulo.
     */
    private ContatoDoubleTextField txtVrDescEmb;
    // End of variables declaration//GEN-END:variables

}
