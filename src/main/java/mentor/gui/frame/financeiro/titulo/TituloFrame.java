package mentor.gui.frame.financeiro.titulo;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.HashMap;

import mentor.gui.controller.ManageComponents;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

/**
 * The screen that the first commit only links to; its own content is not part of it.
 */
public class TituloFrame extends BasePanel {

    /**
     * Locks the title: its data comes from the screen that embeds it.
     */
    public void bloqueiaPnlTitulos() {
        ManageComponents.manageComponentsState(this, 4, false);
    }

    /**
     * The payable title of a PIS/COFINS assessment (keys valorTitulo, observacao and, when there is
     * one, tituloApuracaoAnterior).
     */
    public void carregaTituloApuracaoPisCofins(HashMap dados) {
        carregaTituloApuracao(dados);
    }

    /**
     * The payable title of a CSLL/IRPJ assessment (keys valorTitulo and observacao).
     */
    public void carregaTituloApuracaoCSLL(HashMap dados) {
        carregaTituloApuracao(dados);
    }

    /**
     * A payable title for the value given, in the company logged in. The person, account and
     * document type of the previous assessment's title, when given, are kept.
     */
    private void carregaTituloApuracao(HashMap dados) {
        Titulo titulo = currentObject instanceof Titulo ? (Titulo) currentObject : new Titulo();
        Titulo anterior = (Titulo) dados.get("tituloApuracaoAnterior");
        if (anterior != null) {
            titulo.setPessoa(anterior.getPessoa());
            titulo.setTipoPessoa(anterior.getTipoPessoa());
            titulo.setPlanoConta(anterior.getPlanoConta());
            titulo.setTipoDoc(anterior.getTipoDoc());
            titulo.setClassificacaoPessoa(anterior.getClassificacaoPessoa());
        }
        Date hoje = new Date();
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setPagRec((short) 0);
        titulo.setProvisao((short) 1);
        titulo.setNumParcTituloEstnota((short) 1);
        titulo.setDataCadastro(hoje);
        titulo.setDataEmissao(hoje);
        titulo.setDataCompetencia(hoje);
        titulo.setDataEntradaSaida(hoje);
        titulo.setValor((Double) dados.get("valorTitulo"));
        titulo.setValorSaldo(titulo.getValor());
        titulo.setObservacao((String) dados.get("observacao"));
        currentObject = titulo;
    }
}
