package com.touchcomp.basementorservice.helpers.impl.modelofiscal;

import com.touchcomp.basementor.constants.enums.impostos.icms.EnumConstContrEstadoIcms;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaPessoaModFiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalEmpresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalUF;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorservice.components.calculovalores.BaseCalculoValores;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.springframework.stereotype.Component;

/**
 * Finds the fiscal models that apply to a product sold to a customer under an operation: the rules
 * that the fiscal model debugger (DepurarModeloFiscalUtilities) checks one by one.
 */
@Component
public class HelperModeloFiscal {

    private ModeloFiscal modeloFiscal;

    public HelperModeloFiscal build(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
        return this;
    }

    /**
     * The model is available in the NFCe when one of its operation natures is.
     */
    public void setOpcaoDisponivelNFCe() {
        short disponivel = 0;
        if (modeloFiscal.getNaturezaOperacao() != null) {
            for (NaturezaOperacaoModFiscal n : modeloFiscal.getNaturezaOperacao()) {
                if (n.getNaturezaOperacao() != null && Objects.equals(n.getNaturezaOperacao().getNatOperacaoDispNFCe(), (short) 1)) {
                    disponivel = 1;
                }
            }
        }
        modeloFiscal.setDisponivelNFCe(disponivel);
    }

    /**
     * The active fiscal models that apply, by description; refused when none does.
     */
    public List<ModeloFiscal> getModelosFiscais(Produto produto, UnidadeFatCliente unidade, NaturezaOperacao natureza,
            Empresa empresa) throws ExceptionObjNotFound {
        List<ModeloFiscal> ret = new ArrayList<>();
        List<ModeloFiscal> ativos = CoreBdUtil.getInstance().getSession()
                .createQuery("from ModeloFiscal m where m.ativo = 1 order by m.descricao")
                .list();
        Pessoa pessoa = unidade != null ? unidade.getPessoa() : null;
        UnidadeFederativa uf = pessoa != null && pessoa.getEndereco() != null && pessoa.getEndereco().getCidade() != null
                ? pessoa.getEndereco().getCidade().getUf() : null;
        CategoriaPessoa categoria = unidade != null && unidade.getCliente() != null && unidade.getCliente().getFaturamento() != null
                ? unidade.getCliente().getFaturamento().getCategoriaPessoa() : null;
        String cnpjCpf = pessoa != null && pessoa.getComplemento() != null ? pessoa.getComplemento().getCnpj() : null;
        Short suframa = pessoa != null && pessoa.getComplemento() != null ? pessoa.getComplemento().getHabilitarSuframa() : null;
        Short contribuinte = new HelperUnidadeFatCliente().build(unidade).getContribuinteEstado();
        for (ModeloFiscal m : ativos) {
            if (aceita(m, produto, natureza, categoria, uf, empresa, contribuinte, cnpjCpf, suframa)) {
                ret.add(m);
            }
        }
        if (ret.isEmpty()) {
            throw new ExceptionObjNotFound("Nenhum modelo fiscal encontrado para o produto " + produto
                    + " e a natureza de operação " + natureza + ".");
        }
        return ret;
    }

    /**
     * The first fiscal model that applies; refused when none does.
     */
    public ModeloFiscal getFirst(Produto produto, UnidadeFatCliente unidade, NaturezaOperacao natureza, Empresa empresa)
            throws ExceptionObjNotFound {
        return getModelosFiscais(produto, unidade, natureza, empresa).get(0);
    }

    /**
     * The active fiscal models that apply to the product bought from the supplier's unit, by
     * description; refused when none does.
     */
    public List<ModeloFiscal> getModelosFiscais(Produto produto, UnidadeFatFornecedor unidade, NaturezaOperacao natureza, Empresa empresa)
            throws ExceptionObjNotFound {
        CategoriaPessoa categoria = unidade == null ? null : unidade.getCategoriaPessoa() != null ? unidade.getCategoriaPessoa()
                : unidade.getFornecedor() != null ? unidade.getFornecedor().getCategoriaPessoa() : null;
        return getModelosFiscais(produto, unidade != null ? unidade.getPessoa() : null, categoria, natureza, empresa, null);
    }

    /**
     * The first active fiscal model that applies to the product bought from the supplier's unit;
     * refused when none does.
     */
    public ModeloFiscal getFirst(Produto produto, UnidadeFatFornecedor unidade, NaturezaOperacao natureza, Empresa empresa)
            throws ExceptionObjNotFound {
        CategoriaPessoa categoria = unidade == null ? null : unidade.getCategoriaPessoa() != null ? unidade.getCategoriaPessoa()
                : unidade.getFornecedor() != null ? unidade.getFornecedor().getCategoriaPessoa() : null;
        return getModelosFiscais(produto, unidade != null ? unidade.getPessoa() : null, categoria, natureza, empresa, null).get(0);
    }

    /**
     * The first active fiscal model that applies to the product bought from the supplier's unit,
     * in the state given (the unit's when none is); refused when none does.
     */
    public ModeloFiscal getFirst(Produto produto, UnidadeFatFornecedor unidade, NaturezaOperacao natureza, Empresa empresa,
            UnidadeFederativa uf) throws ExceptionObjNotFound {
        CategoriaPessoa categoria = unidade == null ? null : unidade.getCategoriaPessoa() != null ? unidade.getCategoriaPessoa()
                : unidade.getFornecedor() != null ? unidade.getFornecedor().getCategoriaPessoa() : null;
        return getModelosFiscais(produto, unidade != null ? unidade.getPessoa() : null, categoria, natureza, empresa, uf).get(0);
    }

    /**
     * The active fiscal models that apply to the product bought from the supplier, by
     * description; refused when none does.
     */
    public List<ModeloFiscal> getModelosFiscais(Produto produto, Fornecedor fornecedor, NaturezaOperacao natureza, Empresa empresa)
            throws ExceptionObjNotFound {
        return getModelosFiscais(produto, fornecedor != null ? fornecedor.getPessoa() : null,
                fornecedor != null ? fornecedor.getCategoriaPessoa() : null, natureza, empresa, null);
    }

    private List<ModeloFiscal> getModelosFiscais(Produto produto, Pessoa pessoa, CategoriaPessoa categoria, NaturezaOperacao natureza,
            Empresa empresa, UnidadeFederativa ufInformada) throws ExceptionObjNotFound {
        UnidadeFederativa uf = ufInformada != null ? ufInformada
                : pessoa != null && pessoa.getEndereco() != null && pessoa.getEndereco().getCidade() != null
                ? pessoa.getEndereco().getCidade().getUf() : null;
        String cnpjCpf = pessoa != null && pessoa.getComplemento() != null ? pessoa.getComplemento().getCnpj() : null;
        Short suframa = pessoa != null && pessoa.getComplemento() != null ? pessoa.getComplemento().getHabilitarSuframa() : null;
        Short contribuinte = pessoa != null && pessoa.getComplemento() != null ? pessoa.getComplemento().getContribuinteEstado() : null;
        List<ModeloFiscal> ret = new ArrayList<>();
        List<ModeloFiscal> ativos = CoreBdUtil.getInstance().getSession()
                .createQuery("from ModeloFiscal m where m.ativo = 1 order by m.descricao")
                .list();
        for (ModeloFiscal m : ativos) {
            if (aceita(m, produto, natureza, categoria, uf, empresa, contribuinte, cnpjCpf, suframa)) {
                ret.add(m);
            }
        }
        if (ret.isEmpty()) {
            throw new ExceptionObjNotFound("Nenhum modelo fiscal encontrado para o produto " + produto
                    + " e a natureza de operação " + natureza + ".");
        }
        return ret;
    }

    /**
     * Whether the fiscal model is active and applies to the product under the operation nature, for
     * a person of the category, state, CNPJ/CPF, state taxpayer and Suframa flags given, in the
     * company.
     */
    public boolean isModeloValido(ModeloFiscal m, Produto produto, NaturezaOperacao natureza, CategoriaPessoa categoria,
            UnidadeFederativa uf, Empresa empresa, Short contribuinte, String cnpjCpf, Short suframa) {
        return m != null && ativo(m.getAtivo()) && aceita(m, produto, natureza, categoria, uf, empresa, contribuinte, cnpjCpf, suframa);
    }

    static boolean aceita(ModeloFiscal m, Produto produto, NaturezaOperacao natureza, CategoriaPessoa categoria,
            UnidadeFederativa uf, Empresa empresa, Short contribuinte, String cnpjCpf, Short suframa) {
        // An empty list of operations, categories or states accepts any; only active links count.
        if (m.getNaturezaOperacao() != null && !m.getNaturezaOperacao().isEmpty()
                && m.getNaturezaOperacao().stream().noneMatch(n -> ativo(n.getAtivo()) && Objects.equals(n.getNaturezaOperacao(), natureza))) {
            return false;
        }
        if (m.getCategoriaPessoa() != null && !m.getCategoriaPessoa().isEmpty()
                && m.getCategoriaPessoa().stream().noneMatch(c -> ativo(c.getAtivo()) && Objects.equals(c.getCategoriaPessoa(), categoria))) {
            return false;
        }
        if (m.getUnidadeFederativas() != null && !m.getUnidadeFederativas().isEmpty()
                && m.getUnidadeFederativas().stream().noneMatch(u -> ativo(u.getAtivo()) && Objects.equals(u.getUnidadeFederativa(), uf))) {
            return false;
        }
        // The company must be among the model's active companies.
        if (m.getEmpresas() == null || m.getEmpresas().stream().noneMatch(e -> ativo(e.getAtivo()) && Objects.equals(e.getEmpresa(), empresa))) {
            return false;
        }
        if (!aceitaInscricaoEstadual(m.getTipoInscricaoEstadual(), contribuinte)) {
            return false;
        }
        String doc = cnpjCpf != null ? cnpjCpf.replaceAll("\\D", "") : "";
        Short tipoFederal = m.getTipoInscricaoFederal();
        if (tipoFederal != null && ((tipoFederal == 0 && doc.length() <= 11) || (tipoFederal == 1 && doc.length() > 11))) {
            return false;
        }
        if (!Objects.equals(valor(m.getSuframa()), valor(suframa))) {
            return false;
        }
        return m.getModeloFiscalProduto() != null && m.getModeloFiscalProduto().getProduto() != null
                && m.getModeloFiscalProduto().getProduto().stream().map(ProdutoModeloFaturamento::getProduto).anyMatch(p -> Objects.equals(p, produto));
    }

    /**
     * 0 only taxpayers, 1 non-taxpayers and exempt, 2 anyone, 3 only exempt, 4 only non-taxpayers.
     */
    static boolean aceitaInscricaoEstadual(Number tipo, Short contribuinte) {
        if (tipo == null || tipo.intValue() == 2) {
            return true;
        }
        boolean ehContribuinte = contribuinte != null && contribuinte == EnumConstContrEstadoIcms.CONTRIBUINTE.getEnumId();
        boolean ehIsento = contribuinte != null && contribuinte == EnumConstContrEstadoIcms.ISENTO.getEnumId();
        switch (tipo.intValue()) {
            case 0:
                return ehContribuinte;
            case 1:
                return !ehContribuinte;
            case 3:
                return ehIsento;
            case 4:
                return !ehContribuinte && !ehIsento;
            default:
                return true;
        }
    }

    /**
     * The ICMS rate of a product bought from ufOrigem into ufDestino under the model: the model's
     * own rate when its rate type is 2, none when it is 0; else the product's rate inside one state
     * and the registered interstate rate (0.0 when none) between two.
     */
    public Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto produto, ModeloFiscal modeloFiscal)
            throws ExceptionService {
        Short tipo = modeloFiscal.getModeloFiscalIcms().getTipoAliquotaIcms();
        if (tipo != null && (tipo == 2 || tipo == 0)) {
            return BaseCalculoValores.getAliquotaIcms(modeloFiscal.getModeloFiscalIcms(), produto, ufDestino);
        }
        if (Objects.equals(ufOrigem, ufDestino)) {
            return produto.getAliquotaIcms() != null ? produto.getAliquotaIcms() : 0.0;
        }
        CoreRequestContext req = new CoreRequestContext();
        req.setAttribute("ufOrigem", ufOrigem);
        req.setAttribute("ufDestino", ufDestino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(req, "findAliquotaIcmsInterUF");
        return found != null && found.getAliquotaICMS() != null ? found.getAliquotaICMS() : 0.0;
    }

    private static boolean ativo(Short ativo) {
        return ativo != null && ativo == 1;
    }

    private static String valor(Object flag) {
        return flag == null ? "0" : String.valueOf(flag);
    }
}
