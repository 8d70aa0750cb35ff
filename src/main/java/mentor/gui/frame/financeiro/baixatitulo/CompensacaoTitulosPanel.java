/*
 * Lists titles of the opposite kind to the settlement being edited and turns them into a
 * compensation settlement group. The caller sets pagRec, the liquidation date and the payment form
 * group through the setters before anything else. The search button then reads the person from
 * that group's first settlement and queries that person's titles. currentObjectToScreen reloads
 * the titles of a compensation group already linked. getGrupoBaixaCompensacao builds its result
 * from whatever rows the table holds when it is called, so rows taken out with Remover drop out of
 * the group.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * A settlement paid by compensation: open titles of the other kind (payables against receivables)
 * of the same person are settled by it, each by its balance.
 */
public class CompensacaoTitulosPanel extends ContatoPanel {

    /**
     * Payment form code stamped on the single payment form group that getGrupoBaixaCompensacao
     * builds.
     */
    private static final short FORMA_COMPENSACAO = 11;

    private final ContatoTable tblTitulos = new ContatoTable();
    /**
     * Payment form group of the settlement being edited; both the person searched and any
     * compensation group already saved are read from it, so it must be set before searching or
     * loading.
     */
    private GrupoDeBaixaFormas grupoFormas;
    private Date dataLiquidacao;
    /**
     * Kind of the settlement being edited; every query and group built here uses the other kind: 0
     * maps to 1, and any other value maps to 0.
     */
    private int pagRec;

    public CompensacaoTitulosPanel() {
        setLayout(new BorderLayout());
        tblTitulos.setModel(new StandardTableModel(new ArrayList()) {
            private final String[] colunas = {"Título", "Pessoa", "Vencimento", "Saldo"};

            @Override
            public int getColumnCount() {
                return colunas.length;
            }

            @Override
            public String getColumnName(int column) {
                return colunas[column];
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }

            @Override
            public Object getValueAt(int row, int column) {
                // Rows are Titulo objects; column 3 is the default branch and shows the balance.
                Titulo t = (Titulo) getObject(row);
                switch (column) {
                    case 0:
                        return t.getIdentificador();
                    case 1:
                        return t.getPessoa();
                    case 2:
                        return t.getDataVencimento();
                    default:
                        return t.getValorSaldo();
                }
            }
        });
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblTitulos);
        add(scroll, BorderLayout.CENTER);
        ContatoPanel pnlBotoes = new ContatoPanel();
        pnlBotoes.setLayout(new FlowLayout(FlowLayout.LEFT));
        ContatoButton btnPesquisar = new ContatoButton();
        btnPesquisar.setText("Pesquisar Títulos");
        ContatoButton btnRemover = new ContatoButton();
        btnRemover.setText("Remover");
        pnlBotoes.add(btnPesquisar);
        pnlBotoes.add(btnRemover);
        add(pnlBotoes, BorderLayout.SOUTH);
        btnPesquisar.addActionListener(e -> pesquisarTitulos());
        // Removing a row is what excludes a title from the compensation, since
        // getGrupoBaixaCompensacao rebuilds the settlements only from the rows that remain.
        btnRemover.addActionListener(e -> tblTitulos.deleteSelectedRowsFromStandardTableModel());
    }

    /**
     * Only the title of the first settlement is looked at; returns null when no group is set or it
     * has no settlements, and that makes the search do nothing.
     */
    private Pessoa getPessoaBaixa() {
        if (grupoFormas == null || grupoFormas.getBaixaTitulo() == null || grupoFormas.getBaixaTitulo().isEmpty()) {
            return null;
        }
        return grupoFormas.getBaixaTitulo().get(0).getTitulo().getPessoa();
    }

    /**
     * The open titles of the other kind of the settlement's person.
     */
    private void pesquisarTitulos() {
        Pessoa pessoa = getPessoaBaixa();
        if (pessoa == null) {
            return;
        }
        // Only titles with a positive balance are listed, earliest due date first; with pagRec 0
        // the query asks for kind 1, and with pagRec 1 it asks for kind 0.
        List titulos = CoreBdUtil.getInstance().getSession()
                .createQuery("from Titulo t where t.pessoa = :pessoa and t.pagRec = :pagRec and t.valorSaldo > 0 order by t.dataVencimento")
                .setParameter("pessoa", pessoa)
                .setParameter("pagRec", (short) (pagRec == 0 ? 1 : 0))
                .list();
        tblTitulos.addRows(titulos, false);
    }

    public void setPagRec(int pagRec) {
        this.pagRec = pagRec;
    }

    public void setDataLiquidacao(Date dataLiquidacao) {
        this.dataLiquidacao = dataLiquidacao;
    }

    public void setGrupoFormas(GrupoDeBaixaFormas grupoFormas) {
        this.grupoFormas = grupoFormas;
    }

    /**
     * Collects the title of every settlement in every payment form group of the compensation group
     * already linked; with no linked group, or a group without payment forms, an empty list is
     * handed to the table.
     */
    public void currentObjectToScreen() {
        List titulos = new ArrayList();
        if (grupoFormas != null && grupoFormas.getGrupoBaixaCompensacao() != null
                && grupoFormas.getGrupoBaixaCompensacao().getGrupoDeBaixaFormas() != null) {
            for (GrupoDeBaixaFormas g : grupoFormas.getGrupoBaixaCompensacao().getGrupoDeBaixaFormas()) {
                if (g.getBaixaTitulo() != null) {
                    for (BaixaTitulo b : g.getBaixaTitulo()) {
                        titulos.add(b.getTitulo());
                    }
                }
            }
        }
        tblTitulos.addRows(titulos, false);
    }

    /**
     * The settlement of the compensated titles: one group of the other kind, on the liquidation
     * date, settling each newly added title by its balance and keeping the entries already saved.
     */
    public GrupoDeBaixa getGrupoBaixaCompensacao() {
        // An existing compensation group is updated in place, so its saved identity and
        // registration date are kept; otherwise a new one is created. Kind, liquidation date and
        // company are overwritten on every call.
        GrupoDeBaixa grupo = grupoFormas != null && grupoFormas.getGrupoBaixaCompensacao() != null
                ? grupoFormas.getGrupoBaixaCompensacao() : new GrupoDeBaixa();
        grupo.setPagRec((short) (pagRec == 0 ? 1 : 0));
        grupo.setDataLiquidacao(dataLiquidacao);
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        if (grupo.getDataCadastro() == null) {
            grupo.setDataCadastro(new Date());
        }
        // The first payment form group is reused; after the loop the group's list is replaced by a
        // one-element list holding only it.
        GrupoDeBaixaFormas formas = grupo.getGrupoDeBaixaFormas() != null && !grupo.getGrupoDeBaixaFormas().isEmpty()
                ? grupo.getGrupoDeBaixaFormas().get(0) : new GrupoDeBaixaFormas();
        formas.setGrupoDeBaixa(grupo);
        formas.setFormaPagamento(FORMA_COMPENSACAO);
        List<BaixaTitulo> baixas = new ArrayList<>();
        for (Object o : tblTitulos.getObjects()) {
            Titulo t = (Titulo) o;
            // A title already settled in this group keeps its saved settlement and values. Only a
            // new title gets a settlement whose value and operation total equal its current
            // balance; for example, a title with a balance of 350.00 is settled for 350.00.
            BaixaTitulo b = getBaixaExistente(grupo, t);
            if (b == null) {
                b = new BaixaTitulo();
                b.setTitulo(t);
                b.setValor(t.getValorSaldo());
                b.setTotalOperacao(t.getValorSaldo());
            }
            // Every settlement, new or kept, is pointed at the one payment form group so that it
            // belongs to the list set just after.
            b.setGrupoDeBaixaFormas(formas);
            baixas.add(b);
        }
        formas.setBaixaTitulo(baixas);
        List<GrupoDeBaixaFormas> lista = new ArrayList<>();
        lista.add(formas);
        grupo.setGrupoDeBaixaFormas(lista);
        return grupo;
    }

    /**
     * Searches all payment form groups of the group for a settlement whose title equals the given
     * one, and the first match wins; returns null when the group has no payment form list or no
     * match.
     */
    private BaixaTitulo getBaixaExistente(GrupoDeBaixa grupo, Titulo titulo) {
        if (grupo.getGrupoDeBaixaFormas() == null) {
            return null;
        }
        for (GrupoDeBaixaFormas g : grupo.getGrupoDeBaixaFormas()) {
            if (g.getBaixaTitulo() != null) {
                for (BaixaTitulo b : g.getBaixaTitulo()) {
                    if (b.getTitulo() != null && b.getTitulo().equals(titulo)) {
                        return b;
                    }
                }
            }
        }
        return null;
    }
}
