/*
 * A Swing editing screen for a batch (LoteRps) of RPS records. Loading copies the batch into the
 * fields and table in currentObjectToScreen, and saving builds a fresh LoteRps from them in
 * screenToCurrentObject, which isValidBeforeSave then checks. The table's rows are the Rps objects
 * themselves: the finder adds only those HelperRPS judges eligible and not already listed, and the
 * Remover button deletes the selected rows. On confirm, unless the certificate type is null or 5,
 * a background MentorRunnable sends each Rps through SCompTransmissaoRPS, waits one minute, then
 * queries the ones that returned a result, writing failures into the "Retornos" tab. Once a batch
 * has a non-blank send protocol, edit and delete throw ExceptionService, and option 1 shows each
 * Rps's send data.
 */
package mentor.gui.frame.fiscal.nfeservico;

import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorclientwebservices.nfse.model.ret.NFSeResultConsulta;
import com.touchcomp.basementorclientwebservices.nfse.model.ret.NFSeResultEnv;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.rps.HelperRPS;
import com.touchcomp.basementorservice.service.impl.rps.SCompTransmissaoRPS;
import com.touchcomp.basementorservice.service.impl.rps.ServiceRpsImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.sql.Timestamp;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.nfeservico.lotefaturamentonfse.model.LoteFaturamentoNfseColumn;
import mentor.gui.frame.fiscal.nfeservico.lotefaturamentonfse.model.LoteFaturamentoNfseTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import org.jdom2.JDOMException;

/**
 * The screen plugs into the framework through New (newAction), ContatoBeforeConfirm
 * (confirmBeforeAction), OptionMenuClass (getOptions and processOption) and ActionListener, which
 * handles the two table buttons; currentObject, inherited from BasePanel, is the LoteRps that all
 * of these read or replace.
 */
public class LoteRpsFrame extends BasePanel implements New, ContatoBeforeConfirm, OptionMenuClass, ActionListener {

    /**
     * Used only by the background send task to record any exception that escapes the send and
     * query steps.
     */
    private static final TLogger logger = TLogger.get(LoteRpsFrame.class);
    /**
     * Only read and written through getRps and setRps; what is saved comes from the table rows in
     * screenToCurrentObject, not from this field.
     */
    private List<Rps> rps;
    /**
     * Holds the loaded batch's update timestamp, which has no widget, so that
     * screenToCurrentObject can copy it onto the rebuilt LoteRps; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    /**
     * The Spring beans are looked up once, when the frame is built; serviceRps reloads each sent
     * Rps by identifier before it is queried.
     */
    private final ServiceRpsImpl serviceRps = (ServiceRpsImpl) ConfApplicationContext.getBean(ServiceRpsImpl.class);
    /**
     * Does the per-Rps transmission work: enviarRps to send, consultarRps to query the result, and
     * getDadosEnvio for the "Gerar Dados Envio" option.
     */
    private final SCompTransmissaoRPS scompTransmissaoRPS = (SCompTransmissaoRPS) ConfApplicationContext.getBean(SCompTransmissaoRPS.class);
    /**
     * Wraps one Rps through build(r) to decide whether it may be added to a batch under the
     * current NFSe billing options.
     */
    private final HelperRPS helperRps = (HelperRPS) ConfApplicationContext.getBean(HelperRPS.class);

    /**
     * The order matters: initComponents creates every widget, initTable then replaces the table's
     * designer placeholder model, and initEvents sets read-only flags and listeners on widgets
     * that must already exist.
     */
    public LoteRpsFrame() {
        initComponents();
        initTable();
        initEvents();
    }

    public List<Rps> getRps() {
        return rps;
    }

    public void setRps(List<Rps> rps) {
        this.rps = rps;
    }

    //Monta a coluna da tabela.
    private void initTable() {
        // Overrides the four-column DefaultTableModel that initComponents installs, so the table
        // holds Rps objects through the batch-specific model and column layout.
        tblNotasFiscaisServicos.setModel(new LoteFaturamentoNfseTableModel(null));
        tblNotasFiscaisServicos.setColumnModel(new LoteFaturamentoNfseColumn());
        tblNotasFiscaisServicos.setReadWrite();
        tblNotasFiscaisServicos.setAutoKeyEventListener(true);
    }

    private void initEvents() {
        // The status widgets are locked against typing; the Número do Recibo field also feeds
        // protocoloEnvio when the screen is saved.
        txtNumeroReciboNfe.setReadOnly();
        chkEnviadoReceita.setReadOnly();
        txtCodigoStatus.setReadOnly();
        txtMotivo.setReadOnly();
        // Both buttons route through actionPerformed, which dispatches by event source.
        btnPesquisarNotasFiscais.addActionListener(this);
        btnRemoverNotas.addActionListener(this);

    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Layout built in designer style: the top rows hold identifier, registration date and
        // company, then come the status panel, emission date, receipt number, status code and
        // description, and grid row 12 holds the tabbed pane with the RPS table and the return
        // texts.
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlStatusLote = new ContatoPanel();
        chkEnviadoReceita = new ContatoCheckBox();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        lblNumeroReciboNfe = new ContatoLabel();
        txtNumeroReciboNfe = new ContatoTextField();
        lblCodStatus = new ContatoLabel();
        txtCodigoStatus = new ContatoIntegerTextField();
        lblDescricao = new ContatoLabel();
        jScrollPane4 = new JScrollPane();
        txtMotivo = new ContatoTextArea();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        btnPesquisarNotasFiscais = new ContatoButton();
        btnRemoverNotas = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblNotasFiscaisServicos = new ContatoTable();
        jPanel1 = new JPanel();
        lblDescricao1 = new ContatoLabel();
        jScrollPane5 = new JScrollPane();
        txtRejeicoesEnvio = new ContatoTextArea();
        lblDescricao2 = new ContatoLabel();
        jScrollPane6 = new JScrollPane();
        txtRejeicoes = new ContatoTextArea();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        pnlStatusLote.setBorder(BorderFactory.createTitledBorder("Status do Lote"));

        chkEnviadoReceita.setText("Enviado a Receita");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlStatusLote.add(chkEnviadoReceita, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlStatusLote, gridBagConstraints);

        lblDataEmissao.setText("Data Emissão ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEmissao, gridBagConstraints);

        lblNumeroReciboNfe.setText("Número do Recibo NFe ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNumeroReciboNfe, gridBagConstraints);

        txtNumeroReciboNfe.setMinimumSize(new Dimension(350, 18));
        txtNumeroReciboNfe.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNumeroReciboNfe, gridBagConstraints);

        lblCodStatus.setText("Cód. Status ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodStatus, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigoStatus, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(400, 70));
        jScrollPane4.setPreferredSize(new Dimension(400, 70));

        txtMotivo.setColumns(20);
        txtMotivo.setLineWrap(true);
        txtMotivo.setRows(5);
        jScrollPane4.setViewportView(txtMotivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane4, gridBagConstraints);

        // The tabbed pane's minimum and preferred sizes are pinned so the table and return areas
        // keep a usable size in the GridBagLayout.
        contatoTabbedPane1.setMinimumSize(new Dimension(905, 550));
        contatoTabbedPane1.setPreferredSize(new Dimension(905, 550));

        contatoPanel1.setMinimumSize(new Dimension(900, 448));
        contatoPanel1.setPreferredSize(new Dimension(900, 448));

        btnPesquisarNotasFiscais.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarNotasFiscais.setText("Pesquisar");
        btnPesquisarNotasFiscais.setMinimumSize(new Dimension(130, 20));
        btnPesquisarNotasFiscais.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel2.add(btnPesquisarNotasFiscais, gridBagConstraints);

        btnRemoverNotas.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnRemoverNotas.setText("Remover");
        btnRemoverNotas.setMinimumSize(new Dimension(130, 20));
        btnRemoverNotas.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnRemoverNotas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        // Placeholder model only; initTable replaces it right after construction, so changing
        // these columns has no visible effect.
        tblNotasFiscaisServicos.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblNotasFiscaisServicos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Notas Fiscais", contatoPanel1);

        jPanel1.setLayout(new GridBagLayout());

        lblDescricao1.setText("Inconsistências no envio:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(lblDescricao1, gridBagConstraints);

        jScrollPane5.setMinimumSize(new Dimension(400, 140));
        jScrollPane5.setPreferredSize(new Dimension(400, 140));

        txtRejeicoesEnvio.setColumns(25);
        txtRejeicoesEnvio.setLineWrap(true);
        txtRejeicoesEnvio.setRows(8);
        txtRejeicoesEnvio.setTabSize(10);
        txtRejeicoesEnvio.setMinimumSize(new Dimension(287, 200));
        txtRejeicoesEnvio.setPreferredSize(new Dimension(287, 200));
        jScrollPane5.setViewportView(txtRejeicoesEnvio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(jScrollPane5, gridBagConstraints);

        lblDescricao2.setText("Rejeições:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(lblDescricao2, gridBagConstraints);

        jScrollPane6.setMinimumSize(new Dimension(400, 140));
        jScrollPane6.setPreferredSize(new Dimension(400, 140));

        txtRejeicoes.setColumns(25);
        txtRejeicoes.setLineWrap(true);
        txtRejeicoes.setRows(8);
        txtRejeicoes.setTabSize(10);
        txtRejeicoes.setMinimumSize(new Dimension(400, 140));
        txtRejeicoes.setPreferredSize(new Dimension(400, 140));
        jScrollPane6.setViewportView(txtRejeicoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane1.addTab("Retornos", jPanel1);

        // The weights of 1.0, fill BOTH and a tall gridheight let the tabbed pane take the space
        // left over below the header fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoTabbedPane1.getAccessibleContext().setAccessibleName("Dados");
        contatoTabbedPane1.getAccessibleContext().setAccessibleDescription("");
    }// </editor-fold>                        


    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the screen untouched; otherwise every mapped field and the
        // table rows come from the batch.
        LoteRps vo = (LoteRps) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtNumeroReciboNfe.setText(vo.getProtocoloEnvio());

            // The batch's Rps list goes straight into the table, so rows removed or added later
            // change what screenToCurrentObject saves.
            tblNotasFiscaisServicos.addRows(vo.getRps(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new LoteRps is built on every call instead of the loaded one being edited, so any
        // value not copied here, such as dataAtualizacao kept in its field, would be lost on save.
        LoteRps vo = new LoteRps();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        // A blank emission date is filled with the current time, so a saved batch always has one.
        if (vo.getDataEmissao() == null) {
            vo.setDataEmissao(new Date());
        }

        vo.setProtocoloEnvio(txtNumeroReciboNfe.getText());

        // Links each Rps back to the new batch and each of its Titulo back to its Rps, so the
        // object graph written by the DAO points at this batch rather than a stale instance.
        for (Object o : tblNotasFiscaisServicos.getObjects()) {
            Rps r = (Rps) o;
            r.setLoteRps(vo);
            for (Titulo t : r.getTitulos()) {
                t.setRps(r);
            }
        }
        vo.setRps(tblNotasFiscaisServicos.getObjects());
        // Quantity is the row count narrowed to short; for example 3 rows give 3, and within the
        // 50-row limit enforced in isValidBeforeSave the value always fits.
        vo.setQuantidade((short) vo.getRps().size());
        this.currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getLoteRpsDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataEmissao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The super call clears the widgets; the timestamp lives in a plain field, so it must be
        // reset here or a following new batch would save the old one.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // The initial false is overwritten at once; the variable just holds the "no RPS" test.
        boolean retValue = false;
        LoteRps vo = (LoteRps) currentObject;
        retValue = vo.getRps() == null || vo.getRps().isEmpty();
        if (retValue) {
            DialogsHelper.showError("O lote deve possuir ao menos um RPS!");
            return false;
        }
        
        if (vo.getRps().size() > 50) {
            DialogsHelper.showError("O máximo de RPS a ser emitido é 50!");
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarNotasFiscais)) {
            btnPesquisarNotasFiscaisActionPerformed();
        } else if (e.getSource().equals(btnRemoverNotas)) {
            btnRemoverNotasActionPerformed();
        }
    }

    private void btnPesquisarNotasFiscaisActionPerformed() {
        // Opens the Rps finder and keeps each chosen Rps only if HelperRPS finds it fit under the
        // current NFSe billing options and the table does not already contain it. For example,
        // picking 3 where 1 is already listed adds 2 and shows the warning once. All kept items
        // are added in one addRows call, and a single message covers every rejected one.
        boolean naoAdicionado = false;
        List nota = new ArrayList();
        List<Rps> listaNotas = FinderFrame.find(DAOFactory.getInstance().getRpsDAO());
        OpcoesFaturamentoNFSe opcoesFatNFSe = StaticObjects.getOpcoesFaturamentoNFSE();
        for (Rps r : listaNotas) {
            Boolean rpsAptoFaturamento = helperRps.build(r).rpsAptoParaEmissaoNFSe(opcoesFatNFSe);
            // contains checks the table as it was before this search, so the test relies on Rps
            // equality to spot a record already in the batch.
            if (rpsAptoFaturamento && !tblNotasFiscaisServicos.getObjects().contains(r)) {
                nota.add(r);
            } else {
                naoAdicionado = true;
            }
        }
        tblNotasFiscaisServicos.addRows(nota, true);
        if (naoAdicionado) {
            DialogsHelper.showError("Alguns RPS não foram adicionados, porque podem estar cancelados/faturados ou já foram enviados para faturamento. Consulte a situação do RPS!");
        }
    }

    private void btnRemoverNotasActionPerformed() {
        // Deletes whichever rows are selected; the removed Rps simply drop out of the next
        // screenToCurrentObject result.
        tblNotasFiscaisServicos.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void newAction() {
        txtDataEmissao.setCurrentDate(new Date());
    }

    /**
     * Fills a new batch from a ready-made list: the emission date is always set to now, and a null
     * or empty list leaves the table as it is.
     */
    public void createRpsLote(List aux) {
        txtDataEmissao.setCurrentDate(new Date());
        if (aux != null && !aux.isEmpty()) {
            tblNotasFiscaisServicos.addRows(aux, false);
        }
    }

    @Override
    public void confirmBeforeAction() throws ExceptionService {
        //Verifica o tipo de certificado configurado antes de enviar o rps
        ConfiguracaoCertificado configuracao = StaticObjects.getConfiguracoesCertificado();
        Short opcao = configuracao.getTipoCertificado();
        if (opcao != null && opcao.shortValue() != 5) {
            // The task id joins the class's canonical name with the batch identifier, for example
            // the frame's name followed by 12 for batch 12, so each batch gets its own task name.
            MentorRunnable r = new MentorRunnable(this.getClass().getCanonicalName() + txtIdentificador.getLong(), "Enviando/Consultando Lote RPS(5 min)") {
                @Override
                public void run() {
                    try {
                        // currentObject is read when the task runs, not when confirm is clicked,
                        // so it sends whatever batch the screen holds at that moment.
                        if (currentObject != null) {
                            LoteRps lote = (LoteRps) currentObject;
                            enviaLoteRpsAutomacao(lote);
                        }
                    } catch (Exception ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showBigInfo(ex.getMessage());
                    }
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(r);
        } else {
            DialogsHelper.showInfo("O RPS não foi enviado, pois não esta opção não está configurada em Opções NFSe.");
        }
    }

    private void enviaLoteRpsAutomacao(LoteRps lote) throws InterruptedException, ExceptionService {
        // Sends each Rps in turn and keeps those that returned a non-null result. A failure on one
        // Rps is added to the error text and the loop moves on to the next. If any error occurred,
        // the query step is skipped entirely, even for Rps that were sent; otherwise the task
        // waits one minute and queries the kept list.
        StringBuilder error = new StringBuilder();
        NFSeResultEnv result;
        List<Rps> rpsProcessados = new LinkedList<>();
        for (Rps r : lote.getRps()) {
            try {
                result = scompTransmissaoRPS.enviarRps(r);
                if (TMethods.isNotNull(result)) {
                    rpsProcessados.add(r);
                }
            } catch (ExceptionBase ex) {
                System.err.println(ex.getFormattedMessage());
                error.append(ex.getFormattedMessage()).append("\n");
            }
        }

        // Errors go to the "Inconsistências no envio" area, but a dialog pops up only for a batch
        // of exactly one Rps; larger batches report through the text area alone.
        if (TMethods.isStrWithData(error.toString())) {
            txtRejeicoesEnvio.setText(error.toString());
            if (lote.getRps().size() == 1) {
                DialogsHelper.showBigInfo(error.toString());
            }
            return;
        }

        //Aguarda antes de consultar os RPS enviados.
        System.out.println("INICIANDO CONSULTA RPS...");
        // Blocks the background thread, not the UI, for one minute before querying; an
        // interruption throws InterruptedException out to the task's catch block.
        Thread.sleep(Duration.ofMinutes(1).toMillis());
        System.out.println("CONSULTANDO RPS...");
        consultaRpsAutomacao(rpsProcessados);
    }

    private void consultaRpsAutomacao(List<Rps> rpsProcessados) {
        // Reloads each Rps by identifier through serviceRps so the query uses its stored state
        // after sending, then asks for the NFSe result. Errors reported in the result,
        // ExceptionBase failures and IO or XML parsing failures are all added to one error text.
        // Each success adds a block giving RPS number and series, NFSe number, competence date and
        // upper-cased status, followed by a blank line.
        StringBuilder error = new StringBuilder();
        StringBuilder sucesso = new StringBuilder();
        Rps r;
        for (Rps aux : rpsProcessados) {
            try {
                r = (Rps) serviceRps.get(aux.getIdentificador());
                NFSeResultConsulta result = scompTransmissaoRPS.consultarRps(r);
                // A non-empty error string in the query result counts as failure, even though the
                // call itself returned normally.
                if (TMethods.isStrWithData(result.getErrosProcessados())) {
                    error.append(result.getErrosProcessados()).append("\n");
                } else {
                    //MONTA AS INFORMAÇÕES RECEBIDAS
                    sucesso.append("Numero RPS: ");
                    sucesso.append(result.getNumeroRps());
                    sucesso.append("  Serie RPS: ");
                    sucesso.append(result.getSerieRps());
                    sucesso.append("\nNumero NFSe: ");
                    sucesso.append(result.getNumero());
                    sucesso.append("  Data Competencia NFSe: ");
                    sucesso.append(result.getDataEmissao());
                    sucesso.append("\nStatus: ");
                    sucesso.append(result.getStatus().toUpperCase());
                    sucesso.append("\n\n");
                }
            } catch (ExceptionBase ex) {
                System.err.println(ex.getFormattedMessage());
                error.append(ex.getFormattedMessage()).append("\n");
            } catch (IOException | JDOMException ex) {
                ex.printStackTrace();
                error.append(ex.getMessage()).append("\n");
            }

        }

        // The two outcomes are reported separately: errors fill the "Rejeições" area and a dialog,
        // and successes get their own dialog, so a mixed batch shows both.
        if (TMethods.isStrWithData(error.toString())) {
            txtRejeicoes.setText(error.toString());
            DialogsHelper.showBigInfo(error.toString());
        }

        if (TMethods.isStrWithData(sucesso.toString())) {
            DialogsHelper.showBigInfo(sucesso.toString());
        }

    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    @Override
    public List getOptions() {
        List options = new ArrayList();
        options.add(new OptionMenu().setIdOption(1).setTexto("Gerar Dados Envio"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        LoteRps lote = (LoteRps) currentObject;
        if (option.getIdOption() == 1 && lote != null) {
            for (Rps r : lote.getRps()) {
                try {
                    String result = scompTransmissaoRPS.getDadosEnvio(r);
                    DialogsHelper.showBigInfo(result);
                } catch (ExceptionBase ex) {
                    txtRejeicoes.setText(ex.getFormattedMessage());
                    DialogsHelper.showBigInfo(ex.getFormattedMessage());
                }
            }
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        LoteRps l = (LoteRps) currentObject;
        if (l.getProtocoloEnvio() != null && l.getProtocoloEnvio().trim().length() > 0) {
            throw new ExceptionService("Lote de RPS já enviado, não é possível editá-lo.");
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        LoteRps l = (LoteRps) currentObject;
        if (l.getProtocoloEnvio() != null && l.getProtocoloEnvio().trim().length() > 0) {
            throw new ExceptionService("Lote de RPS já enviado, não é possível deletá-lo.");
        }
        super.deleteAction();
    }

    // Variables declaration - do not modify                     
    private ContatoButton btnPesquisarNotasFiscais;
    private ContatoButton btnRemoverNotas;
    private ContatoCheckBox chkEnviadoReceita;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private ContatoLabel lblCodStatus;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    private ContatoLabel lblDescricao2;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNumeroReciboNfe;
    private ContatoPanel pnlStatusLote;
    /**
     * Its rows are the Rps objects themselves, read back by getObjects when saving and checked
     * with contains when adding.
     */
    private ContatoTable tblNotasFiscaisServicos;
    private ContatoIntegerTextField txtCodigoStatus;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtMotivo;
    /**
     * Shows and supplies the batch's protocoloEnvio, the value that editAction and deleteAction
     * test.
     */
    private ContatoTextField txtNumeroReciboNfe;
    /**
     * Receives the query-step errors and option-1 errors; txtRejeicoesEnvio below receives the
     * send-step errors.
     */
    private ContatoTextArea txtRejeicoes;
    private ContatoTextArea txtRejeicoesEnvio;
    // End of variables declaration                   
}
