/*
 * Saves a renegotiation of titles and settles the titles it replaces. It checks that old titles
 * were given and new ones generated, fills the company and registration date when missing, and
 * links each generated title to the renegotiation before merging it. It then builds one settlement
 * group with one form holding a settlement for the full balance of each replaced title, with no
 * interest, discount or fine. That group is saved through the title-settlement service, linked
 * back to the renegotiation, and the renegotiation is merged again and returned.
 */
package mentorcore.service.impl.financeiro;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.RenegociacaoTitulos;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.impl.baixatitulo.BaixaTituloService;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * Titles replaced by others: the renegotiation saves the titles it generated and settles the
 * titles it replaces, by their balances, in one group of settlements linked to it.
 */
public class ServiceSubstituicaoTitulos extends CoreService {

    /**
     * Reads "renegociacaoTitulos", "titulos" and "empresa" from the request. It returns the merged
     * instance, not the object that was passed in.
     */
    public RenegociacaoTitulos saveRenegociacaoTituloAndBaixaRenegociacao(CoreRequestContext request) throws ExceptionService {
        RenegociacaoTitulos vo = (RenegociacaoTitulos) request.getAttribute("renegociacaoTitulos");
        List<Titulo> titulos = (List<Titulo>) request.getAttribute("titulos");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        if (titulos == null || titulos.isEmpty()) {
            throw new ExceptionService("Informe os títulos a renegociar.");
        }
        if (vo.getTitulosGerados() == null || vo.getTitulosGerados().isEmpty()) {
            throw new ExceptionService("Primeiro, gere os novos títulos da renegociação.");
        }
        Session s = CoreBdUtil.getInstance().getSession();
        // The request's company is used only when the renegotiation has none of its own.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(empresa);
        }
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        // The back-reference is set before the merge so that the merged generated titles carry
        // their link to this renegotiation.
        for (Titulo t : vo.getTitulosGerados()) {
            t.setRenegociacaoTitulos(vo);
        }
        LoteContabil lote = vo.getLote();
        // A lot with no identifier yet is merged first, and its managed copy replaces it on the
        // renegotiation.
        if (lote != null && lote.getIdentificador() == null) {
            vo.setLote((LoteContabil) s.merge(lote));
        }
        // Merge returns the managed copy, so vo is reassigned. The flush writes it before the
        // group below uses its identifier in the observation and references it.
        vo = (RenegociacaoTitulos) s.merge(vo);
        s.flush();

        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(vo.getEmpresa());
        grupo.setPagRec(vo.getPagRec());
        grupo.setDataCadastro(new Date());
        // The liquidation date is the renegotiation's settlement date, or its issue date when that
        // is null.
        grupo.setDataLiquidacao(vo.getDataBaixaTitulo() != null ? vo.getDataBaixaTitulo() : vo.getDataEmissao());
        grupo.setObservacao("Renegociação de títulos " + vo.getIdentificador());
        grupo.setRenegociacaoTitulos(vo);
        GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
        formas.setGrupoDeBaixa(grupo);
        formas.setBaixaTitulo(new ArrayList<>());
        grupo.setGrupoDeBaixaFormas(new ArrayList<>());
        grupo.getGrupoDeBaixaFormas().add(formas);
        for (Titulo old : titulos) {
            // Each replaced title is reloaded from the session by identifier, so its balance is
            // the stored one and not the copy in the request. An identifier with no stored title
            // leaves t null, and the next line fails.
            Titulo t = s.get(Titulo.class, old.getIdentificador());
            // The balance falls back to the face value and then to 0. For example, a null balance
            // with a value of 500.00 settles 500.00.
            double saldo = t.getValorSaldo() != null ? t.getValorSaldo() : (t.getValor() != null ? t.getValor() : 0.0);
            // A title with no open balance stops the whole operation, after the renegotiation has
            // already been merged and flushed.
            if (saldo <= 0) {
                throw new ExceptionService("O título " + t.getIdentificador() + " já está quitado.");
            }
            BaixaTitulo b = new BaixaTitulo();
            b.setTitulo(t);
            b.setGrupoDeBaixaFormas(formas);
            b.setValor(saldo);
            b.setTotalOperacao(saldo);
            b.setVrJuros(0.0);
            b.setVrDesconto(0.0);
            b.setVrMulta(0.0);
            b.setObservacao("Baixado por renegociação");
            formas.getBaixaTitulo().add(b);
        }
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grupoDeBaixa", grupo);
        // The settlement service receives a fresh request holding only "grupoDeBaixa", and the
        // group it returns replaces the local one.
        grupo = new BaixaTituloService().salvarBaixaTitulo(r);
        vo.setGrupoDeBaixa(grupo);
        // The second merge and flush store the link to the saved settlement group.
        vo = (RenegociacaoTitulos) s.merge(vo);
        s.flush();
        return vo;
    }
}
