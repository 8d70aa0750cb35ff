/*
 * Panel of four stacked labels showing a person's name and three totals over that person's titles.
 * The totals come from separate queries that share one filter. analiseFinanceiraPessoa fills all
 * four labels and clearDados empties them.
 */
package mentor.gui.frame.marketing.relacionamentopessoa;

import com.touchcomp.basementor.model.vo.Pessoa;

import java.awt.GridLayout;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

import contatocore.util.ContatoFormatUtil;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * The receivable position of a person: open titles, overdue titles and what was paid.
 */
public class EstatisticasFinanceirasPessoaFrame extends JPanel {

    private final JLabel lblPessoa = new JLabel();
    private final JLabel lblAberto = new JLabel();
    private final JLabel lblVencido = new JLabel();
    private final JLabel lblPago = new JLabel();

    public EstatisticasFinanceirasPessoaFrame() {
        super(new GridLayout(4, 1));
        add(lblPessoa);
        add(lblAberto);
        add(lblVencido);
        add(lblPago);
    }

    public void setPessoa(Pessoa pessoa) {
        lblPessoa.setText(pessoa != null ? pessoa.getNome() : "");
    }

    /**
     * Sums the person's receivable titles; forecasts (provisão) count only when incluirProvisao
     * is 1.
     */
    public void analiseFinanceiraPessoa(Pessoa pessoa, short incluirProvisao) {
        setPessoa(pessoa);
        // The shared filter keeps the person's titles with pagRec 1 and adds the no-forecast
        // condition unless incluirProvisao is 1. Each query then appends its own conditions.
        String filtro = "from Titulo t where t.pessoa = :pessoa and t.pagRec = 1" + (incluirProvisao == 1 ? "" : " and (t.provisao is null or t.provisao = 0)");
        Object[] aberto = (Object[]) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(t), sum(t.valorSaldo) " + filtro + " and t.valorSaldo > 0")
                .setParameter("pessoa", pessoa).uniqueResult();
        // Overdue is the open subset with a due date before the current moment, so a title due
        // earlier today already counts.
        Object[] vencido = (Object[]) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(t), sum(t.valorSaldo) " + filtro + " and t.valorSaldo > 0 and t.dataVencimento < :hoje")
                .setParameter("pessoa", pessoa).setParameter("hoje", new Date()).uniqueResult();
        // Paid is the sum of value minus balance over every matching title, open or not. A title
        // of 100 with 30 left adds 70.
        Object pago = CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(t.valor - t.valorSaldo) " + filtro)
                .setParameter("pessoa", pessoa).uniqueResult();
        // A sum comes back null when no title matches, and formatar shows it as 0 with two
        // decimals while the count shows 0.
        lblAberto.setText("Títulos em aberto: " + aberto[0] + " - " + formatar(aberto[1]));
        lblVencido.setText("Títulos vencidos: " + vencido[0] + " - " + formatar(vencido[1]));
        lblPago.setText("Valor pago: " + formatar(pago));
    }

    public void clearDados() {
        lblPessoa.setText("");
        lblAberto.setText("");
        lblVencido.setText("");
        lblPago.setText("");
    }

    private String formatar(Object valor) {
        // Any Number is formatted with two decimals, and null becomes 0.
        return ContatoFormatUtil.formataNumero(valor != null ? ((Number) valor).doubleValue() : 0.0, 2);
    }
}
