package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Titulos;

import java.util.Date;

import mentor.gui.frame.BasePanel;

/**
 * The CT-e screen. Its form is not part of this program; other screens open it to show a CT-e.
 */
public class CteFrame extends BasePanel {

    private final CompFreteCtePanel pnlCompFrete = new CompFreteCtePanel();

    public CteFrame() {
        add(pnlCompFrete);
    }

    public CompFreteCtePanel getPnlCompFrete() {
        return pnlCompFrete;
    }

    /**
     * A CT-e can be saved when it has its sender/receiver, taker, fiscal model, issue date and
     * a value to receive.
     */
    public boolean isValidBeforeSave(Cte c) {
        return c.getRemetenteDestinatario() != null && c.getClienteTomador() != null && c.getModeloFiscalCte() != null
                && c.getDataEmissao() != null && c.getCteVlrImpostos() != null && c.getCteVlrImpostos().getVrReceber() != null
                && c.getCteVlrImpostos().getVrReceber() > 0;
    }

    /**
     * The receivable title of the CT-e when its fiscal model generates the financial part: its
     * value to receive, due on the issue date, to the taker, on the debited account; else null.
     */
    public Titulos criarTitulosCte(Cte c) {
        if (c.getModeloFiscalCte() == null || c.getModeloFiscalCte().getGerarFinanceiro() == null
                || c.getModeloFiscalCte().getGerarFinanceiro() != 1) {
            return null;
        }
        Titulo t = new Titulo();
        t.setPessoa(c.getClienteTomador().getPessoa());
        t.setEmpresa(c.getEmpresa());
        t.setPagRec((short) 1);
        t.setProvisao((short) 0);
        t.setValor(c.getCteVlrImpostos().getVrReceber());
        t.setDataCadastro(new Date());
        t.setDataEmissao(c.getDataEmissao());
        t.setDataEntradaSaida(c.getDataEmissao());
        t.setDataCompetencia(c.getDataEmissao());
        t.setDataVencimento(c.getDataEmissao());
        t.setPlanoConta(c.getPlanoContaDevedor());
        t.setObservacao("CT-e nr. " + (c.getNumero() != null ? c.getNumero().longValue() : ""));
        Titulos titulos = c.getTitulos() != null ? c.getTitulos() : new Titulos();
        titulos.setFirst(t);
        return titulos;
    }
}
