/*
 * Picks the active CT-e fiscal models that fit one shipment. It resolves the origin, destination
 * and taker states from address chains, then asks the database for models whose company and UF
 * collections contain them.
 */
package com.touchcomp.basementorservice.service.impl.modelofiscalcte;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.query.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceModeloFiscalCteImpl {

    /**
     * The active CT-e fiscal models of the company with that nature of operation and operation
     * type (when given) whose UF lists hold the origin (the dispatcher's, else the sender's), the
     * destination (the receiver's, else the addressee's) and the taker's UF.
     */
    public List procurarModelosFiscaisCTE(NaturezaOperacao natureza, RemetenteDestinatarioFrete remDest, UnidadeFatTransporte expedidor,
            UnidadeFatTransporte recebedor, UnidadeFatCliente tomador, TipoOperacaoCte tipoOperacao, Empresa empresa) {
        // An expedidor, when present, replaces the sender. Since remDest is only read when
        // expedidor is null, remDest may be null when both expedidor and recebedor are given.
        UnidadeFederativa ufOrigem = getUf(expedidor != null ? expedidor : remDest.getPessoaRemetente());
        UnidadeFederativa ufDestino = getUf(recebedor != null ? recebedor : remDest.getPessoaDestinatario());
        // The taker has no fallback: its person, address and city must all be set, or this line
        // throws a NullPointerException.
        UnidadeFederativa ufTomador = tomador.getPessoa().getEndereco().getCidade().getUf();
        // Each "member of" needs the value inside that model's collection, so a model with an
        // empty UF list never matches.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select m from ModeloFiscalCte m where m.ativo = 1"
                + " and m.naturezaOperacao = :natureza and :empresa member of m.empresas"
                + " and :ufOrigem member of m.unidadeFederativas and :ufDestino member of m.unidadeFederativasDest"
                + " and :ufTomador member of m.unidadeFederativasTomador"
                + (tipoOperacao != null ? " and m.tipoOperacaoCte = :tipoOperacao" : "")
                + " order by m.identificador");
        q.setParameter("natureza", natureza);
        q.setParameter("empresa", empresa);
        q.setParameter("ufOrigem", ufOrigem);
        q.setParameter("ufDestino", ufDestino);
        q.setParameter("ufTomador", ufTomador);
        // The operation-type parameter is bound only when its clause was added.
        if (tipoOperacao != null) {
            q.setParameter("tipoOperacao", tipoOperacao);
        }
        return q.list();
    }

    /**
     * Reads the state through the address and city, and throws if either is missing.
     */
    private UnidadeFederativa getUf(UnidadeFatTransporte unidade) {
        return unidade.getEndereco().getCidade().getUf();
    }
}
