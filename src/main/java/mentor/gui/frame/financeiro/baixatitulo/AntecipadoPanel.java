/*
 * Lists advance-payment titles that can be applied to a group of title settlements and lets the
 * user edit them in a table. setParams must run first, because every load reads the group it
 * stores. Each load queries ServiceSaldoTituloImpl using the first settlement's title, spreads the
 * settlements' total across the returned balances, shows the resulting BaixaTituloAntecipado rows
 * and stores the table's list back on the group. Edits in the table call back into the owning
 * BaixaTituloFrame so it can recompute its totals. A finder search adds a single chosen advance
 * title under the same allocation rule.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRec;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.saldotitulo.ServiceSaldoTituloImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.baixatitulo.model.AntecipadoColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.AntecipadoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class AntecipadoPanel extends JPanel {

    /**
     * Group being settled. setParams sets it and every load reads it, so calling a load before
     * setParams fails with a NullPointerException.
     */
    private GrupoDeBaixaFormas grupoBaixaFormas;
    private static final TLogger logger = TLogger.get(AntecipadoPanel.class);
    /**
     * Payable or receivable kind passed in through setParams. It is compared with the receivable
     * type to choose which "other companies" option applies, and it is also sent to the balance
     * query.
     */
    int pagRec = 0;
    /**
     * Owning frame; its calcularTotalizadores method runs after each cell edit.
     */
    private BaixaTituloFrame frame;

    public AntecipadoPanel(BaixaTituloFrame frame) {
        initComponents();
        // initTables replaces the placeholder model that initComponents installs, so it must run
        // after the table exists.
        initTables();
        setSize(167, 270);
        setPreferredSize(getSize());
        setMinimumSize(getSize());
        // frame is assigned after initTables installs the editing model. That order works because
        // the model reads frame only when a cell is edited, not during construction.
        this.frame = frame;
        // initFields reads the financial options through StaticObjects to decide whether the
        // button that skips the person filter is shown.
        initFields();
    }

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblTitulosAntecipados = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnAtualizar = new contato.swing.ContatoButton();
        btnAtualizarIndPessoa = new contato.swing.ContatoButton();
        btnAtualizarIndPessoa1 = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        // Placeholder four-column model, which initTables replaces with AntecipadoTableModel and
        // AntecipadoColumnModel.
        tblTitulosAntecipados.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblTitulosAntecipados);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);

        btnAtualizar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnAtualizar.setText("Atualizar");
        btnAtualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnAtualizar, new java.awt.GridBagConstraints());

        btnAtualizarIndPessoa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnAtualizarIndPessoa.setText("Atualizar sem filtrar pessoa");
        btnAtualizarIndPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizarIndPessoaActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnAtualizarIndPessoa, new java.awt.GridBagConstraints());

        btnAtualizarIndPessoa1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAtualizarIndPessoa1.setText("Pesquisar Individual");
        btnAtualizarIndPessoa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizarIndPessoa1ActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnAtualizarIndPessoa1, new java.awt.GridBagConstraints());

        add(contatoPanel1, new java.awt.GridBagConstraints());
    }//GEN-END:initComponents

    private void btnAtualizarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAtualizarActionPerformed

        recarregaTitulosAntecipados();

    }//GEN-LAST:event_btnAtualizarActionPerformed

    private void btnAtualizarIndPessoaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAtualizarIndPessoaActionPerformed
        btnAtualizarIndPessoaActionPerformed();
    }//GEN-LAST:event_btnAtualizarIndPessoaActionPerformed

    private void btnAtualizarIndPessoa1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAtualizarIndPessoa1ActionPerformed
        pesquisarIndividual();
    }//GEN-LAST:event_btnAtualizarIndPessoa1ActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnAtualizar;
    private contato.swing.ContatoButton btnAtualizarIndPessoa;
    private contato.swing.ContatoButton btnAtualizarIndPessoa1;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblTitulosAntecipados;
    // End of variables declaration//GEN-END:variables

    private void initTables() {
        // Anonymous subclass, so that every edit the model accepts is followed by a recomputation
        // of the frame's totals.
        tblTitulosAntecipados.setModel(new AntecipadoTableModel(new ArrayList<Object>()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                frame.calcularTotalizadores();
            }
            
        });
        tblTitulosAntecipados.setColumnModel(new AntecipadoColumnModel());
        tblTitulosAntecipados.setReadWrite();
        tblTitulosAntecipados.setGetOutTableLastCell(false);
    }

    private void initFields() {
        tblTitulosAntecipados.setReadWrite();
        // The button that loads without the person filter is visible only when the financial
        // option for searching all advance titles during settlement is affirmative.
        btnAtualizarIndPessoa.setVisible(ToolMethods.isAffirmative(StaticObjects.getOpcaoFinanceira().getPesqTodosTitAntBaixaIndPessoa()));
    }

    /**
     * Writes false into column 5 of every row except the selected one. When nothing is selected,
     * getSelectedRow returns -1, so every row is cleared. Each write goes through the overridden
     * setValueAt, so the frame recomputes its totals once per row.
     */
    public void limpaSelecao() {
        for (int i = 0; i < tblTitulosAntecipados.getRowCount(); i++) {
            if (i != tblTitulosAntecipados.getSelectedRow()) {
                tblTitulosAntecipados.setValueAt(false, i, 5);
            }
        }
    }

    /**
     * Handler for the Atualizar button. It loads with the person filter on, and if the service
     * fails it logs the error and shows a dialog.
     */
    private void recarregaTitulosAntecipados() {
        try {
            // Returns without querying when the group has no settlements, because getAntecipados
            // takes the person and company from the first settlement.
            if ((grupoBaixaFormas.getBaixaTitulo().isEmpty())) {
                return;
            }
            // The rows found replace those in the table, and the table's list then becomes the
            // group's advance-payment list, so a second refresh adds nothing twice.
            tblTitulosAntecipados.addRows(getAntecipados(true), false);
            grupoBaixaFormas.setBaixaTitulosAntecipados(tblTitulosAntecipados.getObjects());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Nao foi poss\u00edvel carregar as antecipa\u00e7\u00f5es.");
        }
    }

    /**
     * Shows the advance list the group already holds, without querying the service and without
     * reassigning the list, so the group's stored values are what appear.
     */
    public void carregaTitulosAntecipadosSalvos() {
        if ((grupoBaixaFormas.getBaixaTitulo().isEmpty())) {
            return;
        }
        tblTitulosAntecipados.addRows(grupoBaixaFormas.getBaixaTitulosAntecipados(), false);
    }

    /**
     * Public form of the filtered load, taking the same steps as the Atualizar button, for callers
     * outside the panel.
     */
    public void carregaTitulosAntecipados() {
        try {
            if ((grupoBaixaFormas.getBaixaTitulo().isEmpty())) {
                return;
            }
            tblTitulosAntecipados.addRows(getAntecipados(true), false);
            grupoBaixaFormas.setBaixaTitulosAntecipados(tblTitulosAntecipados.getObjects());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Nao foi poss\u00edvel carregar as antecipa\u00e7\u00f5es.");
        }
    }

    /**
     * Same load with the person filter flag set to NAO. It backs the button that is shown only
     * when the matching financial option is on.
     */
    public void carregaTitulosAntecipadosIndPessoa() {
        try {
            if ((grupoBaixaFormas.getBaixaTitulo().isEmpty())) {
                return;
            }
            tblTitulosAntecipados.addRows(getAntecipados(false), false);
            grupoBaixaFormas.setBaixaTitulosAntecipados(tblTitulosAntecipados.getObjects());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Nao foi poss\u00edvel carregar as antecipa\u00e7\u00f5es.");
        }
    }

    /**
     * Shows a list supplied by the caller as it is, with no allocation, no update to the model's
     * saldos and no change to the group's list.
     */
    public void showTitAntecipados(List titulos) {
        tblTitulosAntecipados.addRows(titulos, false);
    }

    /**
     * Must be called before any load. The short pagRec is widened into the int field and narrowed
     * back when it is sent to the service.
     */
    public void setParams(GrupoDeBaixaFormas g, short pagRec) {
        this.grupoBaixaFormas = g;
        this.pagRec = pagRec;
    }

    /**
     * Builds one BaixaTituloAntecipado for each row the service returns, links each to the group
     * and to its Titulo loaded by id, and hands the table model a map of title id to balance. When
     * the service returns null or nothing, it returns an empty list and leaves the model's saldos
     * unchanged.
     */
    private List<BaixaTituloAntecipado> getAntecipados(boolean filtrarPessoa) throws ExceptionService {
        List aux = new ArrayList<>();
        // Only the first settlement supplies the person, company and company group sent to the
        // query; the other settlements count only toward the total.
        BaixaTitulo b = (BaixaTitulo) grupoBaixaFormas.getBaixaTitulo().get(0);

        Short filtroPessoa = filtrarPessoa ? EnumConstantsMentorSimNao.SIM.getEnumId() : EnumConstantsMentorSimNao.NAO.getEnumId();
        // Receivable groups use the receivable option for viewing other companies' titles, and any
        // other pagRec uses the general option.
        Short visualizarTituloEmpresa = ToolMethods.isEqualsNumber((short) pagRec, EnumConstTituloPagRec.TIPO_TITULO_REC.getValue())
                ? StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpRec() : StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpresas();
        
        // Each row of the result is an Object array holding the title id as an Integer at index 0
        // and its balance as a BigDecimal at index 1.
        List values = ((ServiceSaldoTituloImpl) ConfApplicationContext.getBean(ServiceSaldoTituloImpl.class)).getTitulosAntecipados((short) pagRec,
                visualizarTituloEmpresa,
                filtroPessoa,
                b.getTitulo().getPessoa().getIdentificador(), 
                b.getTitulo().getEmpresa().getIdentificador(), 
                b.getTitulo().getEmpresa().getEmpresaDados().getGrupoEmpresa().getIdentificador()
        );

        if ((values == null) || (values.isEmpty())) {
            return aux;
        }

        // Sum of the total operation value over every settlement in the group; this is the amount
        // spread across the balances.
        Double valorTotalBaixas = 0.0;
        for (BaixaTitulo bb : grupoBaixaFormas.getBaixaTitulo()) {
            valorTotalBaixas += bb.getTotalOperacao();
        }

        // distribui o total das baixas entre os saldos dos titulos antecipados, na ordem retornada
        LinkedHashMap saldos = new LinkedHashMap<>();
        for (Object o : values) {
            Object obj[] = (Object[]) o;
            Integer idTitulo = (Integer) obj[0];
            BigDecimal saldo = (BigDecimal) obj[1];
            // One primary-key lookup per returned row, with the Integer id widened to Long.
            Titulo tit = (Titulo) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOTitulo(), Long.valueOf(idTitulo));
            BaixaTituloAntecipado ba = new BaixaTituloAntecipado();
            aux.add(ba);
            ba.setGrupoDeBaixaFormas(grupoBaixaFormas);
            ba.setTitulo(tit);
            // Example: a total of 150 and balances of 100, 80 and 30, in that order, give 100
            // (leaving 50), then 50 because 80 exceeds 50 (leaving 0), then 0.0 because 30 exceeds
            // 0. A balance equal to the remaining total takes the else branch and uses all of it.
            if (saldo.doubleValue() > valorTotalBaixas) {
                ba.setValor(valorTotalBaixas);
                valorTotalBaixas = 0.0;
            } else if (valorTotalBaixas > 0) {
                ba.setValor(saldo.doubleValue());
                valorTotalBaixas -= saldo.doubleValue();
            }
            // The map keeps the service's order and is keyed by the title id as a Long; its values
            // are the full balances, not the allocated amounts.
            saldos.put(idTitulo.longValue(), saldo.doubleValue());
        }

        ((AntecipadoTableModel) tblTitulosAntecipados.getModel()).setSaldos(saldos);
        return aux;

    }

    private void btnAtualizarIndPessoaActionPerformed() {
        carregaTitulosAntecipadosIndPessoa();
    }

    private void pesquisarIndividual() {
        // The finder is restricted to titles whose antecipado field equals 1, and a null result
        // leaves the table unchanged.
        Titulo tit = (Titulo) FinderFrame.findOneWithouFixedRest(CoreDAOFactory.getInstance().getDAOTitulo(), Arrays.asList(new BaseFilter[]{new BaseFilter("antecipado", EnumConstantsCriteria.EQUAL,(short) 1)}));
        if (tit == null) {
            return;
        }

        // Unlike getAntecipados, this takes the pagRec, person and company from the chosen title
        // itself, not from the panel or the first settlement.
        Short visualizarTituloEmpresa = ToolMethods.isEqualsNumber(tit.getPagRec(), EnumConstTituloPagRec.TIPO_TITULO_REC.getValue())
                ? StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpRec() : StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpresas();
        
        Double saldo = ((ServiceSaldoTituloImpl) ConfApplicationContext.getBean(ServiceSaldoTituloImpl.class)).getSaldoTituloAntecipado(tit.getPagRec(),
                visualizarTituloEmpresa,
                tit.getPessoa().getIdentificador(),
                tit.getIdentificador(),
                tit.getEmpresa().getIdentificador(),
                tit.getEmpresa().getEmpresaDados().getGrupoEmpresa().getIdentificador()
                );
        
        // A title with zero or negative balance is rejected with a message. A valid title replaces
        // the rows loaded, as a refresh does.
        if (saldo > 0.0) {
            List aux = new ArrayList<>();
            // The total is recomputed from all settlements, and amounts already held by rows in
            // the table are not subtracted.
            Double valorTotalBaixas = 0.0;
            for (BaixaTitulo bb : grupoBaixaFormas.getBaixaTitulo()) {
                valorTotalBaixas += bb.getTotalOperacao();
            }
            BaixaTituloAntecipado ba = new BaixaTituloAntecipado();
            aux.add(ba);
            ba.setGrupoDeBaixaFormas(grupoBaixaFormas);
            ba.setTitulo(tit);
            // Same rule as the list load: the title gets the smaller of its balance and the
            // settlements' total.
            if (saldo > valorTotalBaixas) {
                ba.setValor(valorTotalBaixas);
                valorTotalBaixas = 0.0;
            } else if (valorTotalBaixas > 0) {
                ba.setValor(saldo);
                valorTotalBaixas -= saldo;
            }

            // The table model's saldos map is not updated for a title added this way.
            tblTitulosAntecipados.addRows(aux, false);
            grupoBaixaFormas.setBaixaTitulosAntecipados(tblTitulosAntecipados.getObjects());
        } else {
            DialogsHelper.showError("Este titulo não possui saldo para utilização.");
        }
    }

}
