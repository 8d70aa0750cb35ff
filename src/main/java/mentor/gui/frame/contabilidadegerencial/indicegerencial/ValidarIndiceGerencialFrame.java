/*
 * Checks an IndiceGerencial against the PlanoContaGerencial records and shows the result in two
 * tabs of a Swing panel. processIndiceGerencial walks the index lines and pulls each plano.conta
 * token out of every expression. It looks up the account and optional cost center by code and
 * merges repeats into PlanoContaCentroCusto entries, which count extra uses and keep the lines
 * involved. Entries used more than once fill the duplicates table, and selecting one lists its
 * lines in the text area; accounts that no entry references fill the non-linked table as key/value
 * maps. The balance button later writes realized balances into those maps, so it needs
 * processIndiceGerencial to have filled that table and afterShow to have filled both combo boxes.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencialTipoData;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.impl.SaldoContaGerencial;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.saldocontagerencial.ServiceSaldoContaGerencialImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.model.PlanoContGerValColumnModel;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.model.PlanoContGerValTableModel;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.model.PlanoContaGerValColumnModel;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.model.PlanoContaGerValTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Panel that keeps no data of its own beyond its Swing components; the table models hold the rows
 * between processIndiceGerencial and the balance search.
 */
public class ValidarIndiceGerencialFrame extends JPanel implements AfterShow {
    
    /**
     * Receives the exceptions caught while parsing or loading, before the user sees a dialog.
     */
    private static TLogger logger = TLogger.get(ValidarIndiceGerencialFrame.class);
    /**
     * Map keys for each row of the non-linked table: KEY_PC_GER holds the PlanoContaGerencial and
     * KEY_VALOR its balance, which starts as null and is set by the balance search.
     */
    public static final String KEY_PC_GER = "pc.ger";
    public static final String KEY_VALOR = "valor";
    
    /**
     * initComponents must run first, because initTable replaces the placeholder models it puts on
     * both tables.
     */
    public ValidarIndiceGerencialFrame() {
        initComponents();
        initTable();
    }
    
    private void initTable() {
        // Rows of this table are the HashMaps built in showPCNaoIncorporadas.
        tblContasNaoVinculadas.setModel(new PlanoContaGerValTableModel(null));
        tblContasNaoVinculadas.setColumnModel(new PlanoContaGerValColumnModel());
        
        // Anonymous model that reads PlanoContaCentroCusto rows directly: columns 0 to 2 come from
        // the account, 3 to 5 from the cost center, and 6 is the extra-use count.
        tblContasDuplicadas.setModel(new PlanoContGerValTableModel(null) {
            
            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                // getObject returns the row object as added by showPCRepetidas, so the cast holds
                // for every row.
                PlanoContaCentroCusto pc = (PlanoContaCentroCusto) getObject(rowIndex);
                switch (columnIndex) {
                    case 0:
                        return pc.getPlanoContaGerencial().getIdentificador();
                    case 1:
                        return pc.getPlanoContaGerencial().getCodigo();
                    case 2:
                        return pc.getPlanoContaGerencial().getDescricao();
                    case 3:
                        // Entries for an account used without a cost center leave the three
                        // cost-center columns empty instead of failing on a null cost center.
                        if (pc.getCentroCusto() != null) {
                            return pc.getCentroCusto().getIdentificador();
                        } else {
                            return null;
                        }
                    case 4:
                        if (pc.getCentroCusto() != null) {
                            return pc.getCentroCusto().getCodigo();
                        } else {
                            return null;
                        }
                    case 5:
                        if (pc.getCentroCusto() != null) {
                            return pc.getCentroCusto().getNome();
                        } else {
                            return null;
                        }
                    case 6:
                        // Counts uses after the first, so an account referenced three times shows
                        // 2.
                        return pc.getNrRepeticoes();
                    // Any column past 6 yields the Object class itself rather than a cell value.
                    default:
                        return Object.class;
                }
            }
            
        });
        tblContasDuplicadas.setColumnModel(new PlanoContGerValColumnModel());
        // Each selection change rewrites the formula area; when the selection is cleared the
        // selected object is null and the last text stays in place.
        tblContasDuplicadas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                PlanoContaCentroCusto pc = (PlanoContaCentroCusto) tblContasDuplicadas.getSelectedObject();
                if (pc != null) {
                    showDuplicadas(pc);
                }
            }
        });
    }
    
    /**
     * Joins the description of every line that referenced the pair, each followed by "; ", so the
     * text ends with a separator. A line that used the pair twice appears twice, because addPCGer
     * adds it once per occurrence.
     */
    private void showDuplicadas(PlanoContaCentroCusto pc) {
        StringBuilder sb = new StringBuilder();
        for (LinhasIndiceGerencial l : pc.getLinhasIndice()) {
            sb.append(l.getDescricao()).append("; ");
        }
        txtFormulas.setText(sb.toString());
    }
    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        btnBuscarSaldosPeriodicos = new ContatoButton();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        cmbTipoLancamento = new ContatoComboBox();
        cmbTipoData = new ContatoComboBox();
        contatoPanel3 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblContasNaoVinculadas = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblContasDuplicadas = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        txtFormulas = new ContatoTextArea();
        setLayout(new GridBagLayout());

        jPanel1.setLayout(new GridBagLayout());

        btnBuscarSaldosPeriodicos.setText("Buscar Saldos Períodos");
        btnBuscarSaldosPeriodicos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarSaldosPeriodicosActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        jPanel1.add(btnBuscarSaldosPeriodicos, gridBagConstraints);

        contatoLabel3.setText("Tipo Lançamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel1.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Tipo Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel1.add(cmbTipoLancamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel1.add(cmbTipoData, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        contatoPanel3.add(contatoLabel2, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel1.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(6, 0, 4, 0);
        add(jPanel1, gridBagConstraints);

        // Placeholder model from the form designer; initTable swaps it for the real model right
        // after construction.
        tblContasNaoVinculadas.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}},
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblContasNaoVinculadas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Contas não vinculadas", contatoPanel1);

        // Placeholder as well, replaced by the anonymous PlanoContGerValTableModel in initTable.
        tblContasDuplicadas.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}},
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblContasDuplicadas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        // A fixed 100-pixel height keeps the formula area visible under the duplicates table,
        // which takes the extra space through its weights.
        jScrollPane3.setMinimumSize(new Dimension(23, 100));
        jScrollPane3.setPreferredSize(new Dimension(166, 100));

        // Read-only, since its text only comes from the selected duplicate row.
        txtFormulas.setEditable(false);
        txtFormulas.setColumns(20);
        txtFormulas.setRows(5);
        jScrollPane3.setViewportView(txtFormulas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Contas utilizadas mais de uma vez", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnBuscarSaldosPeriodicosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnBuscarSaldosPeriodicosActionPerformed
        // Delegates to the no-argument overload, which does all the work and does not need the
        // event.
        btnBuscarSaldosPeriodicosActionPerformed();
    }//GEN-LAST:event_btnBuscarSaldosPeriodicosActionPerformed
    
    /**
     * Public entry point for loading an index. A null or empty account list means every
     * PlanoContaGerencial is loaded and checked. The entries are parsed once and shared by both
     * tables, so duplicates and non-linked accounts come from the same pass. An ExceptionService
     * raised while parsing is logged and shown in a dialog before either table receives rows.
     */
    public void processIndiceGerencial(IndiceGerencial indice, List<PlanoContaGerencial> planoContas) {
        try {
            if (planoContas == null || planoContas.isEmpty()) {
                planoContas = findPlanoContas();
            }
            List<PlanoContaCentroCusto> pcIndiceGer = getPcIndiceGer(indice);
            showPCRepetidas(pcIndiceGer);
            showPCNaoIncorporadas(pcIndiceGer, planoContas);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo("Erro ao carregar os dados.\n" + ex.getMessage());
        }
    }
    
    private List<PlanoContaGerencial> findPlanoContas() throws ExceptionService {
        // Loads every PlanoContaGerencial with no filter; this runs only when the caller gives no
        // list.
        return (List<PlanoContaGerencial>) Service.simpleFindAll(DAOFactory.getInstance().getPlanoContaGerencialDAO(), null);
    }
    
    /**
     * Builds the entry list in the order of the index lines and, within each line, of the tokens
     * in its expression; getPCCentroCusto fills the list in place.
     */
    private List getPcIndiceGer(IndiceGerencial indice) throws ExceptionService {
        LinkedList pc = new LinkedList();
        for (Object o : indice.getLinhas()) {
            LinhasIndiceGerencial l = (LinhasIndiceGerencial) o;
            getPCCentroCusto(pc, l);
        }
        return pc;
    }
    
    /**
     * Lines without an expression add nothing. The trimmed expression is written back to the line
     * object itself, so the caller's IndiceGerencial changes too. ToolString.getReplaceTokens
     * yields the tokens; each key is printed to standard error and then passed to getFixedValue.
     */
    private void getPCCentroCusto(LinkedList linhas, LinhasIndiceGerencial l) throws ExceptionService {
        if (l.getExpressao() == null) {
            return;
        }
        l.setExpressao(l.getExpressao().trim());
        List token = ToolString.getReplaceTokens(l.getExpressao());
        
        for (Object o : token) {
            StringToken sk = (StringToken) o;
            System.err.println(sk.getChave());
            getFixedValue(sk.getChave(), linhas, l);
        }
    }
    
    /**
     * Keys that do not start with plano.conta are ignored. Example: plano.conta_3101_12 gives
     * "3101_12" after the first underscore, then codigoPC 3101 and centroCusto 12;
     * plano.conta_3101 leaves centroCusto null.
     */
    private void getFixedValue(String chave, LinkedList linhas, LinhasIndiceGerencial l) throws ExceptionService {
        // chave no formato plano.conta_<codigo>[_<centro de custo>]
        if (chave.startsWith("plano.conta")) {
            String codigoPC = chave.substring(chave.indexOf("_") + 1);
            String centroCusto = null;
            if (codigoPC.indexOf("_") > 0) {
                centroCusto = codigoPC.substring(codigoPC.indexOf("_") + 1);
                codigoPC = codigoPC.substring(0, codigoPC.indexOf("_"));
            }
            try {
                PlanoContaGerencial pc = getPlanoConta(codigoPC);
                CentroCusto cc = getCentroCusto(centroCusto);
                addPCGer(pc, cc, linhas, l);
            } catch (Throwable t) {
                logger.error(t.getClass(), t);
                throw new ExceptionService("Erro ao calcular valores/pesquisar centro de custo linha " + l.getIndice() + " expressão: " + l.getDescricao() + "\n" + l.getExpressao());
            }
        }
        
    }
    
    private CentroCusto getCentroCusto(String centroCusto) throws ExceptionService {
        // Single CentroCusto whose codigo equals the text after the second underscore; it is also
        // called when that text is null.
        return (CentroCusto) CoreService.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getCentroCustoDAO(),
                "codigo", centroCusto, 0);
    }
    
    private PlanoContaGerencial getPlanoConta(String codigoPC) throws ExceptionService {
        // Single PlanoContaGerencial whose codigo equals the parsed code; a null result is skipped
        // by addPCGer.
        return (PlanoContaGerencial) CoreService.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getPlanoContaGerencialDAO(),
                "codigo", codigoPC, 0);
    }
    
    /**
     * Merges one token occurrence into the list. A match needs the same account and either no cost
     * center on both sides or equal cost centers, so one account with two cost centers, or with
     * and without one, gives separate entries. Example: 3101 once in line A and twice in line B
     * gives one entry with count 2 and lines A, B, B.
     */
    private void addPCGer(PlanoContaGerencial pc, CentroCusto cc, LinkedList<PlanoContaCentroCusto> linhas, LinhasIndiceGerencial l) {
        // A code with no matching account adds nothing and raises no error.
        if (pc == null) {
            return;
        }
        boolean achou = false;
        PlanoContaCentroCusto last = null;
        for (PlanoContaCentroCusto aux : linhas) {
            boolean b = pc.equals(aux.getPlanoContaGerencial());
            if (b && aux.getCentroCusto() == null && cc == null) {
                b = true;
            } else if (b && cc != null && aux.getCentroCusto() != null && aux.getCentroCusto().equals(cc)) {
                b = true;
            } else {
                b = false;
            }
            if (b) {
                achou = b;
                last = aux;
                break;
            }
        }
        
        if (!achou) {
            // A new entry starts at zero repeats and holds the current line once.
            PlanoContaCentroCusto m = new PlanoContaCentroCusto();
            m.setCentroCusto(cc);
            m.setPlanoContaGerencial(pc);
            m.getLinhasIndice().add(l);
            linhas.add(m);
        } else if (last != null) {
            last.setNrRepeticoes(last.getNrRepeticoes() + 1);
            last.getLinhasIndice().add(l);
        }
    }
    
    private void showPCRepetidas(List<PlanoContaCentroCusto> pcIndiceGer) {
        // Entries seen only once keep a count of zero and stay out of this table.
        LinkedList<PlanoContaCentroCusto> aux = new LinkedList<>();
        for (PlanoContaCentroCusto pc : pcIndiceGer) {
            // Only pairs whose count exceeds 0 are listed here.
            if (pc.getNrRepeticoes() > 0) {
                aux.add(pc);
            }
        }
        // Rows are sorted by account code before being handed to the duplicates table.
        orderByCodigo(aux);
        tblContasDuplicadas.addRows(aux, false);
    }

    private void orderByCodigo(LinkedList<PlanoContaCentroCusto> aux) {
        // Collections.sort is stable, so entries with the same account but different cost centers
        // keep their parse order.
        Collections.sort(aux, new Comparator<PlanoContaCentroCusto>() {
            @Override
            public int compare(PlanoContaCentroCusto o1, PlanoContaCentroCusto o2) {
                return o1.getPlanoContaGerencial().getCodigo().compareTo(o2.getPlanoContaGerencial().getCodigo());
            }
        });
    }

    private void orderByCodigoPcGer(List<HashMap<String, Object>> aux) {
        // Same ordering for the row maps, reading the account stored under KEY_PC_GER.
        Collections.sort(aux, new Comparator<HashMap<String, Object>>() {
            @Override
            public int compare(HashMap<String, Object> o1, HashMap<String, Object> o2) {
                PlanoContaGerencial pc1 = (PlanoContaGerencial) o1.get(KEY_PC_GER);
                PlanoContaGerencial pc2 = (PlanoContaGerencial) o2.get(KEY_PC_GER);
                return pc1.getCodigo().compareTo(pc2.getCodigo());
            }
        });
    }
    
    /**
     * An account counts as linked when any entry has it, with or without a cost center; only the
     * others become rows. The check is a nested loop over both lists, so its cost grows with
     * accounts times entries.
     */
    private void showPCNaoIncorporadas(List<PlanoContaCentroCusto> pcIndiceGer, List<PlanoContaGerencial> planoContas) {
        LinkedList<HashMap<String, Object>> aux = new LinkedList<>();
        for (PlanoContaGerencial pc : planoContas) {
            boolean achou = false;
            for (PlanoContaCentroCusto pcc : pcIndiceGer) {
                if (pcc.getPlanoContaGerencial().equals(pc)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                HashMap h = new HashMap();
                h.put(KEY_PC_GER, pc);
                // The balance stays null until the balance search finds one for this account.
                h.put(KEY_VALOR, null);
                aux.add(h);
            }
        }
        orderByCodigoPcGer(aux);
        tblContasNaoVinculadas.addRows(aux, false);
    }
    
    /**
     * Both dates must be set, and the end may equal the start because only an end before the start
     * is refused.
     */
    private void btnBuscarSaldosPeriodicosActionPerformed() {
        Date dataIn = txtDataInicial.getCurrentDate();
        Date dataFim = txtDataFinal.getCurrentDate();
        if (dataIn == null) {
            DialogsHelper.showInfo("Informe a data inicial.");
            return;
        }
        if (dataFim == null) {
            DialogsHelper.showInfo("Informe a data final.");
            return;
        }
        if (dataFim.before(dataIn)) {
            DialogsHelper.showInfo("Data final deve ser maior que a data inicial.");
            return;
        }
        EnumLancamentoCTBGerencialTipoData tipoData = (EnumLancamentoCTBGerencialTipoData) cmbTipoData.getSelectedItem();
        EnumTipoLancamentoCTBGerencial tipoLanc = (EnumTipoLancamentoCTBGerencial) cmbTipoLancamento.getSelectedItem();
        // The service comes from the Spring context instead of the DAO layer used by the lookups
        // above.
        ServiceSaldoContaGerencialImpl service = (ServiceSaldoContaGerencialImpl) Context.get(ServiceSaldoContaGerencialImpl.class);
        // Asks for realized balances only, over a fixed account-code range, limited to the logged
        // company at both ends of the company range, with the chosen entry type and date type.
        List<SaldoContaGerencial> saldos = service.findSaldoGerencial(dataIn, dataFim,
                "010000000000000", "999999999999999", StaticObjects.getLogedEmpresa().getIdentificador(),
                StaticObjects.getLogedEmpresa().getIdentificador(),
                Short.valueOf(EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue()),
                Short.valueOf(EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue()),
                tipoLanc, Short.valueOf(tipoData.getValue()));
        
        // These are the same map objects the table displays, so changing them changes the table's
        // data.
        List<HashMap<String, Object>> contasNaoAd = tblContasNaoVinculadas.getObjects();
        // Each balance goes into the first row with the same account id; balances for accounts not
        // in the table are ignored and rows with no balance keep their value.
        for (SaldoContaGerencial saldo : saldos) {
            Optional<HashMap<String, Object>> found = contasNaoAd.stream()
                    .filter(i -> ToolMethods.isEqualsNumber(saldo.getIdPlanoConta(), ((PlanoContaGerencial) i.get(KEY_PC_GER)).getIdentificador()))
                    .findFirst();
            if (found.isPresent()) {
                found.get().put(KEY_VALOR, saldo.getSaldoAtual());
            }
        }
        // repaint is enough to show the new values because the rows were changed in place rather
        // than replaced.
        tblContasDuplicadas.repaint();
        tblContasNaoVinculadas.repaint();
        DialogsHelper.showInfo("Saldos Atualizados.");
    }
    
    @Override
    public void afterShow() throws FrameDependenceException {
        // Combo models are set here instead of in the constructor; the balance search casts their
        // selected items, so it relies on this having run.
        cmbTipoData.setModel(new DefaultComboBoxModel(EnumLancamentoCTBGerencialTipoData.values()));
        // Only the entry types returned by getCompetenciaLiquidacao are offered.
        cmbTipoLancamento.setModel(new DefaultComboBoxModel(EnumTipoLancamentoCTBGerencial.getCompetenciaLiquidacao()));
    }
    
    /**
     * One account plus optional cost center found in the index expressions, together with the
     * lines that used it.
     */
    private class PlanoContaCentroCusto {
        
        private PlanoContaGerencial planoContaGerencial;
        private CentroCusto centroCusto;
        /**
         * Uses beyond the first; zero means the pair appeared only once.
         */
        private int nrRepeticoes = 0;
        /**
         * One element per occurrence, so a line may be listed more than once.
         */
        private List<LinhasIndiceGerencial> linhasIndice = new ArrayList<>();
        
        public PlanoContaCentroCusto() {
        }

        public PlanoContaGerencial getPlanoContaGerencial() {
            return planoContaGerencial;
        }

        public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
            this.planoContaGerencial = planoContaGerencial;
        }

        public CentroCusto getCentroCusto() {
            return centroCusto;
        }

        public void setCentroCusto(CentroCusto centroCusto) {
            this.centroCusto = centroCusto;
        }

        public int getNrRepeticoes() {
            return nrRepeticoes;
        }

        public void setNrRepeticoes(int nrRepeticoes) {
            this.nrRepeticoes = nrRepeticoes;
        }

        public List<LinhasIndiceGerencial> getLinhasIndice() {
            return linhasIndice;
        }

        public void setLinhasIndice(List<LinhasIndiceGerencial> linhasIndice) {
            this.linhasIndice = linhasIndice;
        }
        
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnBuscarSaldosPeriodicos;
    private ContatoComboBox cmbTipoData;
    private ContatoComboBox cmbTipoLancamento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    /**
     * Rows are PlanoContaCentroCusto entries with more than one use.
     */
    private ContatoTable tblContasDuplicadas;
    /**
     * Rows are HashMaps keyed by KEY_PC_GER and KEY_VALOR.
     */
    private ContatoTable tblContasNaoVinculadas;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextArea txtFormulas;
    // End of variables declaration//GEN-END:variables
    
}
