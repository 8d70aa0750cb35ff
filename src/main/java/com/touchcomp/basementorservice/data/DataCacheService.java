/*
 * Serves per-area option records from one in-memory map. Each public getter names a class and,
 * mostly, the company or group to filter by. get and find look the record up under a key made of
 * the class name and the filter value's hash code. A miss runs a criteria search through
 * CoreService and stores the first record found; an empty result is not stored, so it is searched
 * again next time. Entries stay until reloadCache empties the map, so database changes made after
 * a record was cached are not seen before a reload.
 */
package com.touchcomp.basementorservice.data;

import com.touchcomp.basementor.constants.enums.proxy.EnumConstTipoProxy;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.NFCeOpcoes;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesContabeisEmp;
import com.touchcomp.basementor.model.vo.OpcoesCtf;
import com.touchcomp.basementor.model.vo.OpcoesESocial;
import com.touchcomp.basementor.model.vo.OpcoesEstoque;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesGerenciais;
import com.touchcomp.basementor.model.vo.OpcoesImpostos;
import com.touchcomp.basementor.model.vo.OpcoesImpostosEmp;
import com.touchcomp.basementor.model.vo.OpcoesIntegracaoPonto;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OpcoesPatrimonio;
import com.touchcomp.basementor.model.vo.OpcoesRH;
import com.touchcomp.basementor.model.vo.OpcoesRelacionamento;
import com.touchcomp.basementor.model.vo.OpcoesSistema;
import com.touchcomp.basementor.model.vo.OpcoesTicketFiscal;
import com.touchcomp.basementor.model.vo.OpcoesVendas;
import com.touchcomp.basementor.model.vo.Proxy;
import com.touchcomp.basementor.model.vo.WmsOpcoes;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreService;

import org.springframework.stereotype.Service;

/**
 * The configuration records of the company (its options of each area), read once and kept until
 * reloadCache.
 */
@Service
public class DataCacheService {

    /**
     * ConcurrentHashMap lets concurrent requests read and fill the map without extra locking; two
     * threads missing the same key may both search, and the later put replaces the earlier value.
     */
    private final Map<String, Object> cache = new ConcurrentHashMap<>();

    /**
     * The record of the class whose attribute holds the value, where the class has that attribute,
     * else its first record.
     */
    private <T> T get(Class<T> classe, String atributo, Object valor) throws ExceptionObjectNotFound, ExceptionService {
        // Wraps find and turns its null (nothing found) into ExceptionObjectNotFound naming the
        // class, so the getters built on get never return null.
        T vo = find(classe, atributo, valor);
        if (vo == null) {
            throw new ExceptionObjectNotFound("Registro de " + classe.getSimpleName() + " não encontrado.");
        }
        return vo;
    }

    private <T> T find(Class<T> classe, String atributo, Object valor) throws ExceptionService {
        boolean filtra = valor != null && temAtributo(classe, atributo);
        // Key example: a filtered lookup for OpcoesEstoque by a company whose hashCode is 42 gets
        // the class name followed by ":42", while an unfiltered lookup uses the bare class name,
        // so the two never share an entry.
        String key = classe.getName() + (filtra ? ":" + valor.hashCode() : "");
        Object vo = cache.get(key);
        if (vo == null) {
            BaseCriteria criteria = BaseCriteria.create(classe);
            if (filtra) {
                criteria.and().equal(atributo, valor);
            }
            List list = CoreService.executeSearch(criteria);
            // Nothing is put for an empty result (ConcurrentHashMap also rejects null values), so
            // a missing record costs a new search on every call.
            if (list.isEmpty()) {
                return null;
            }
            vo = list.get(0);
            cache.put(key, vo);
        }
        return (T) vo;
    }

    /**
     * Only fields declared by the class itself count: a field inherited from a superclass is
     * reported absent, and the lookup then runs unfiltered and returns the first record of the
     * class.
     */
    private static boolean temAtributo(Class classe, String atributo) {
        try {
            classe.getDeclaredField(atributo);
            return true;
        } catch (NoSuchFieldException ex) {
            return false;
        }
    }

    /**
     * Drops every cached record at once; the next call of each getter searches the database again.
     */
    public void reloadCache() {
        cache.clear();
    }

    /**
     * No filter here: the key is the class name alone, and the first OpcoesSistema record found
     * serves every caller until reloadCache.
     */
    public OpcoesSistema getOpcoesSistema() throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesSistema.class, null, null);
    }

    /**
     * Reads the company's group, so empresa must not be null; the entry is cached per group value,
     * so companies whose group yields the same key share one record.
     */
    public OpcoesContabeis getOpcoesContabeisGrEmp(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesContabeis.class, "grupoEmpresa", empresa.getGrupoEmpresa());
    }

    public OpcoesImpostos getOpcoesImpostosGrEmpresa(GrupoEmpresa grupoEmpresa) throws ExceptionObjectNotFound, ExceptionService {
        // Takes the group directly; a null group makes the lookup unfiltered, so the first
        // OpcoesImpostos record is returned.
        return get(OpcoesImpostos.class, "grupoEmpresa", grupoEmpresa);
    }

    /**
     * The company's proxy, or null when it goes out directly.
     */
    public Proxy getProxy(Empresa empresa, EnumConstTipoProxy tipo) throws ExceptionService {
        // Uses find instead of get, so a company without a proxy record yields null instead of an
        // exception.
        return find(Proxy.class, "empresa", empresa);
    }

    /**
     * Every getter from here to the end works the same way. It filters on the class's empresa
     * field where the class declares one and caches per company hash code. It throws
     * ExceptionObjectNotFound when nothing matches. A null empresa turns into an unfiltered lookup
     * that returns the class's first record.
     */
    public ConfiguracaoCertificado getConfiguracaoCertificado(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(ConfiguracaoCertificado.class, "empresa", empresa);
    }

    public OpcoesCompraSuprimentos getOpcoesCompraSuprimentos(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesCompraSuprimentos.class, "empresa", empresa);
    }

    public OpcoesContabeisEmp getOpcoesContabeisEmp(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesContabeisEmp.class, "empresa", empresa);
    }

    public OpcoesCtf getOpcoesCtf(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesCtf.class, "empresa", empresa);
    }

    public OpcoesESocial getOpcoesESocial(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesESocial.class, "empresa", empresa);
    }

    public OpcoesEstoque getOpcoesEstoque(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesEstoque.class, "empresa", empresa);
    }

    public OpcoesFaturamento getOpcoesFaturamento(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        // Once found, these invoicing options remain the same cached object for this company until
        // reloadCache, even if the stored record is edited meanwhile.
        return get(OpcoesFaturamento.class, "empresa", empresa);
    }

    public OpcoesFaturamentoManifestoCte getOpcoesFaturamentoManifestoCte(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesFaturamentoManifestoCte.class, "empresa", empresa);
    }

    public OpcoesFaturamentoNFSe getOpcoesFaturamentoNFSe(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesFaturamentoNFSe.class, "empresa", empresa);
    }

    public OpcoesFaturamentoTransp getOpcoesFaturamentoTransporte(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesFaturamentoTransp.class, "empresa", empresa);
    }

    public OpcoesFinanceiras getOpcoesFinanceiras(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesFinanceiras.class, "empresa", empresa);
    }

    public OpcoesGerenciais getOpcoesGerenciais(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesGerenciais.class, "empresa", empresa);
    }

    public OpcoesImpostosEmp getOpcoesImpostosEmpresa(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesImpostosEmp.class, "empresa", empresa);
    }

    public OpcoesIntegracaoPonto getOpcoesIntegracaoPonto(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesIntegracaoPonto.class, "empresa", empresa);
    }

    public OpcoesLocacao getOpcoesLocacao(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesLocacao.class, "empresa", empresa);
    }

    public OpcoesManutencEquip getOpcoesManutencaoEquip(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesManutencEquip.class, "empresa", empresa);
    }

    public NFCeOpcoes getOpcoesNFCe(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        // The cache key uses the class name NFCeOpcoes, not the getter's name, so any other lookup
        // of NFCeOpcoes for the same company hits this entry.
        return get(NFCeOpcoes.class, "empresa", empresa);
    }

    public OpcoesPCP getOpcoesPCP(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesPCP.class, "empresa", empresa);
    }

    public OpcoesPatrimonio getOpcoesPatrimonio(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesPatrimonio.class, "empresa", empresa);
    }

    public OpcoesRH getOpcoesRH(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesRH.class, "empresa", empresa);
    }

    public OpcoesRelacionamento getOpcoesRelacionamento(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesRelacionamento.class, "empresa", empresa);
    }

    public OpcoesTicketFiscal getOpcoesTicketFiscal(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesTicketFiscal.class, "empresa", empresa);
    }

    public OpcoesVendas getOpcoesVendas(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        return get(OpcoesVendas.class, "empresa", empresa);
    }

    public WmsOpcoes getWmsOpcoes(Empresa empresa) throws ExceptionObjectNotFound, ExceptionService {
        // As with the other getters, a company without WmsOpcoes gets an exception on every call,
        // because the empty search result is never cached.
        return get(WmsOpcoes.class, "empresa", empresa);
    }
}
