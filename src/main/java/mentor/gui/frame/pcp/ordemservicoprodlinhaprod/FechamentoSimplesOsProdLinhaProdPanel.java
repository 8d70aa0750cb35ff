/*
 * A modal dialog that gathers SubdivisaoOSProdLinhaProd records for a chosen date range into an
 * editable table and saves them in one service call. "Filtrar" validates the two dates, asks the
 * service operation findSubdivisaoOSLinhaProdAbertas for records in that range and appends the
 * ones not already listed. "Remover" drops selected rows. "Salvar" refuses to proceed while any
 * row lacks a closing date, then saves every remaining row. The table's object list is the only
 * state these steps share, so what the user filters, removes and edits is exactly what gets saved.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model.SubDivisaoOSLinhaProdColumnModel;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model.SubDivisaoOSLinhaProdTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The dialog keeps no data fields of its own; every working value is read from the date fields or
 * the table when a button is pressed.
 */
public class FechamentoSimplesOsProdLinhaProdPanel extends JDialog {

    /**
     * Records ExceptionService failures from the search and the save before the user sees the
     * shorter error message.
     */
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnCancelar;
    private ContatoButton btnFiltrarOS;
    private ContatoButton btnRemoverOS;
    private ContatoButton btnSalvarItem;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private JScrollPane jScrollPane1;
    /**
     * Holds the working set of SubdivisaoOSProdLinhaProd rows; its getObjects list is what the
     * duplicate check scans, what the closing-date check inspects and what Salvar persists.
     */
    private ContatoTable tblOsLinhaProducao;
    /**
     * validarDatas treats a null current date in either field as not entered.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * initComponents must run first because initTable uses tblOsLinhaProducao, which is created
     * there, and replaces its placeholder model.
     */
    public FechamentoSimplesOsProdLinhaProdPanel() {
        initComponents();
        initTable();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        contatoPanel1 = new ContatoPanel();
        btnSalvarItem = new ContatoButton();
        btnCancelar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblOsLinhaProducao = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnFiltrarOS = new ContatoButton();
        btnRemoverOS = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();

        getContentPane().setLayout(new GridBagLayout());

        btnSalvarItem.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvarItem.setText("Salvar");
        btnSalvarItem.setPreferredSize(new Dimension(120, 20));
        btnSalvarItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 10.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 284));
        jScrollPane1.setPreferredSize(new Dimension(452, 284));
        // This four-by-four placeholder model is only for layout and is replaced by the OS table
        // model in initTable.
        tblOsLinhaProducao.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblOsLinhaProducao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnFiltrarOS.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnFiltrarOS.setText("Filtrar");
        btnFiltrarOS.setMinimumSize(new Dimension(120, 20));
        btnFiltrarOS.setPreferredSize(new Dimension(120, 20));
        btnFiltrarOS.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnFiltrarOSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnFiltrarOS, gridBagConstraints);

        btnRemoverOS.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverOS.setText("Remover");
        btnRemoverOS.setMinimumSize(new Dimension(120, 20));
        btnRemoverOS.setPreferredSize(new Dimension(120, 20));
        btnRemoverOS.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverOSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnRemoverOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(contatoPanel3, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder(null, "Filtrar por Data", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        contatoPanel2.add(contatoLabel1, new GridBagConstraints());

        contatoLabel7.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(contatoPanel4, gridBagConstraints);
    }

    /**
     * The four button handlers only delegate, so the behaviour lives in the private methods below.
     */
    private void btnSalvarItemActionPerformed(ActionEvent evt) {
        salvarEventoOsProdLinhaProd();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        // Closing here discards whatever rows are in the table, since nothing is persisted until
        // Salvar succeeds.
        dispose();
    }

    private void btnFiltrarOSActionPerformed(ActionEvent evt) {
        filtrarOSLinhaProducaoPorData();
    }

    private void btnRemoverOSActionPerformed(ActionEvent evt) {
        removerSubDivisaoOSLinhaProd();
    }

    /**
     * Builds and shows the dialog, then returns true whether the user saved or cancelled, so
     * callers cannot tell the outcome from the result.
     */
    public static boolean showDialog() {
        FechamentoSimplesOsProdLinhaProdPanel dialog = new FechamentoSimplesOsProdLinhaProdPanel();
        dialog.setSize(810, 600);
        dialog.setLocationRelativeTo(null);
        // Being modal, setVisible blocks the calling thread until dispose is called by Salvar or
        // Cancelar.
        dialog.setModal(true);
        dialog.setVisible(true);
        return true;
    }

    /**
     * Checks run in order: a non-empty table, then every row having a closing date, then a single
     * saveOrUpdateCollection call with the whole list. The dialog closes only on success; on
     * ExceptionService it logs, shows an error and stays open with the rows intact so the user can
     * retry.
     */
    private void salvarEventoOsProdLinhaProd() {
        if (tblOsLinhaProducao.getObjects() != null && !tblOsLinhaProducao.getObjects().isEmpty()) {
            // validDataFechamento shows its own message listing the offending rows, so nothing
            // else is shown here.
            if(!validDataFechamento(tblOsLinhaProducao.getObjects())) return;
            try {
                List lista = (List) Service.saveOrUpdateCollection(tblOsLinhaProducao.getObjects());
                DialogsHelper.showInfo("Ordens de Serviço de Produção salvas com sucesso!");
                dispose();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao salvar as OS linha de produção!");
            }
        } else {
            DialogsHelper.showError("Nenhuma OS encontrada para ser salva!");
        }
    }

    private void initTable() {
        // Starts the table with a null object list. Rows arrive only through addOsToTable.
        tblOsLinhaProducao.setModel(new SubDivisaoOSLinhaProdTableModel(null));
        tblOsLinhaProducao.setColumnModel(new SubDivisaoOSLinhaProdColumnModel());
        // Makes the rows editable in place before they are saved.
        tblOsLinhaProducao.setReadWrite();
    }

    /**
     * A search error also ends in "Nenhuma OS encontrada!": getSubDivisoesOSLinhaProdAbertas shows
     * its own error and returns an empty list, which then fails the isEmpty check here, so the
     * user sees two messages.
     */
    private void filtrarOSLinhaProducaoPorData() {
        if (validarDatas()) {
            List<SubdivisaoOSProdLinhaProd> subDivisoes = getSubDivisoesOSLinhaProdAbertas();
            if(!subDivisoes.isEmpty()) {
                // New results are merged into the existing rows rather than replacing them, so
                // filtering several ranges in turn accumulates rows.
                addOsToTable(subDivisoes);
            } else {
                DialogsHelper.showError("Nenhuma OS encontrada!");
            }
        }
    }

    private void removerSubDivisaoOSLinhaProd() {
        // Removed rows simply drop out of the list that Salvar sends.
        tblOsLinhaProducao.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Passes the two dates as the dataInicial and dataFinal request attributes. On
     * ExceptionService it returns a new empty list instead of propagating, so the caller's isEmpty
     * check also covers the failure case.
     */
    private List<SubdivisaoOSProdLinhaProd> getSubDivisoesOSLinhaProdAbertas() {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
            r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
            return (List<SubdivisaoOSProdLinhaProd>) ServiceFactory.getOrdemServicoProdLinhaProdService().execute(r, "findSubdivisaoOSLinhaProdAbertas");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as OS abertas!");
        }
        return new ArrayList<>();
    }

    /**
     * Checks run in a fixed order, and each failure focuses the field to correct. Equal dates pass
     * because after is strict. For example, an initial date of the 10th and a final date of the
     * 5th clears the final field and focuses it.
     */
    private boolean validarDatas() {
        if(txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial!");
            txtDataInicial.requestFocus();
            return false;
        }

        if(txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final!");
            txtDataFinal.requestFocus();
            return false;
        }

        if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError("Data Inicial não pode ser maior que a Data Final!");
            txtDataFinal.clear();
            txtDataFinal.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Rows are matched by getIdentificador using equals. Because getObjects is re-read for each
     * candidate, a record added earlier in this same loop also counts, so repeats within one
     * search result are skipped too.
     */
    private void addOsToTable(List<SubdivisaoOSProdLinhaProd> subDivisoes) {
        // Set once any duplicate is met, so a single warning is shown after the loop instead of
        // one per duplicate.
        Boolean show = false;
        for (SubdivisaoOSProdLinhaProd subNew : subDivisoes ) {
            Boolean exists = false;
            for (Object o : tblOsLinhaProducao.getObjects()) {
                SubdivisaoOSProdLinhaProd subOld = (SubdivisaoOSProdLinhaProd) o;
                if (subOld.getIdentificador().equals(subNew.getIdentificador())) {
                    show = true;
                    exists = true;
                }
            }
            if (!exists) {
                tblOsLinhaProducao.addRow(subNew);
            }
        }
        if(show) {
            DialogsHelper.showError("Algumas ordens de serviço não foram adicionadas pois já existem na tabela!");
        }
    }

    /**
     * Collects only rows whose closing date is null and formats each as "OS id - product id -
     * product name", joined by newlines. For example, two undated rows give a two-line string and
     * a false result. When every row has a date, the join yields an empty string, the check below
     * fails and true is returned. The chain from the OS through grade color and product grade to
     * the product is followed only for undated rows.
     */
    private boolean validDataFechamento(List<SubdivisaoOSProdLinhaProd> sub){
        String idProdutoOS = sub.stream().filter(i -> ToolMethods.isNull(i.getDataFechamento())).map(
            vo -> vo.getOrdemServicoProdLinhaProd().getIdentificador().toString() + " - "
            + vo.getOrdemServicoProdLinhaProd().getGradeCor().getProdutoGrade().getProduto().getIdentificador().toString()+ " - "
            + vo.getOrdemServicoProdLinhaProd().getGradeCor().getProdutoGrade().getProduto().getNome()
        ).collect(Collectors.joining("\n"));
        
        if(ToolMethods.isStrWithData(idProdutoOS)){
           DialogsHelper.showBigInfo("A Data de Fechamento é obrigatória. Por favor, informe a Data de Fechamento para o ID da OS - Produto OS: \n"+idProdutoOS); 
           return false;
        }
        return true;
    }
}
