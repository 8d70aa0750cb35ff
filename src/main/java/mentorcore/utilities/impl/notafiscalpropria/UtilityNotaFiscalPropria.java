/*
 * Sums item amounts into a note's totals and groups items into fiscal book entries, reading and
 * writing bean properties by name through PropertyUtils. Each of the three String[][] tables pairs
 * a source property with a target property. calcularTotalizadores applies VALORES_NOTA_ITEM to
 * each item and VALORES_NOTA_LIVRO to its fiscal data, while getLivroFiscaisResumo applies
 * VALORES_LIVRO, both through getValue and setValue. The class also builds a default volume from
 * item quantities and weights, and passes tax-rate lookups on to BaseCalculoValores.
 */
package mentorcore.utilities.impl.notafiscalpropria;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementor.model.vo.VolumeNotaFiscalPropria;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorservice.components.calculovalores.BaseCalculoValores;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * The totals and the fiscal book summary of an own-issued note.
 */
public class UtilityNotaFiscalPropria {

    /**
     * The amounts of an item's fiscal data (left) summed into a book entry (right).
     */
    private static final String[][] VALORES_LIVRO = {
        {"valorTotal", "valorTotal"}, {"vrIcms", "valorIcms"}, {"vrIcmsTributado", "valorIcmsTributado"},
        {"vrIcmsIsento", "valorIcmsIsento"}, {"vrIcmsOutros", "valorIcmsOutros"}, {"vrIcmsSt", "valorIcmsSt"},
        {"vrBcCalculoIcmsSt", "valorBCIcmsSt"}, {"vrIpiTributado", "valorIpiTributado"}, {"vrIpiIsento", "valorIpiIsento"},
        {"vrIpiOutros", "valorIpiOutros"}, {"vrIpiIndustria", "valorIpiIndustria"}, {"vrIpiComercio", "valorIpiComercio"},
        {"vrIpiObservacao", "valorIpiObservacao"}, {"vrPis", "valorPis"}, {"vrCofins", "valorCofins"}, {"vrBCPis", "vrBCPis"},
        {"vrBCCofins", "vrBCCofins"}, {"vrIss", "valorIss"}, {"vrIrrf", "valorIrrf"}, {"vrInss", "valorInss"},
        {"vrContSoc", "valorContSocial"}, {"vrLei10833", "valorLei10833"}, {"vrFunrural", "valorFunrural"},
        {"vrOutros", "valorOutros"}, {"valorSestSenat", "valorSestSenat"}, {"vrDifAliquota", "valorDifAliquota"},
        {"vrIcmsDesonerado", "valorIcmsDesonerado"}, {"vrIcmsSemAprov", "valorIcmsSemAprov"},
        {"vrNaoTribICMS", "vrNaoTribIcms"}, {"vrCustoICMSST", "vrCustoICMSST"}, {"vrBCCustoICMSST", "vrBCCustoICMSST"},
        {"valorFCPSt", "valorFCPSt"}};

    /**
     * The amounts of an item's fiscal data (left) summed into the note's totals (right).
     */
    private static final String[][] VALORES_NOTA_LIVRO = {
        {"valorTotal", "valorTotal"}, {"vrIcms", "valorIcms"}, {"vrIcmsTributado", "valorIcmsTributado"},
        {"vrIcmsIsento", "valorIcmsIsento"}, {"vrIcmsOutros", "valorIcmsOutros"}, {"vrIcmsSt", "valorIcmsSt"},
        {"vrBcCalculoIcmsSt", "bcIcmsSt"}, {"vrIpiTributado", "valorIpiTributado"}, {"vrIpiIsento", "valorIpiIsento"},
        {"vrIpiOutros", "valorIpiOutros"}, {"vrIpiIndustria", "valorIpiIndustria"}, {"vrIpiComercio", "valorIpiComercio"},
        {"vrPis", "valorPis"}, {"vrCofins", "valorCofins"}, {"vrBCPis", "vrBcPis"}, {"vrBCCofins", "vrBcCofins"},
        {"vrPisSt", "valorPisSt"}, {"vrCofinsSt", "valorCofinsSt"}, {"vrIss", "valorIss"}, {"vrIrrf", "valorIrrf"},
        {"vrInss", "valorInss"}, {"vrContSoc", "valorContSoc"}, {"vrLei10833", "valorLei10833"},
        {"vrFunrural", "valorFunrural"}, {"vrOutros", "valorOutros"}, {"valorSestSenat", "valorSestSenat"},
        {"vrIcmsDesonerado", "valorIcmsDesonerado"}, {"valorFCPSt", "valorFCPSt"},
        {"vrImpostoImportacao", "valorImpImportacao"}};

    /**
     * The amounts of the item itself (left) summed into the note's totals (right).
     */
    private static final String[][] VALORES_NOTA_ITEM = {
        {"vrProduto", "valorProduto"}, {"vrServico", "valorServico"}, {"valorFrete", "valorFrete"},
        {"vrSeguro", "valorSeguro"}, {"valorDesconto", "valorDesconto"}, {"valorDespAcessoria", "valorDespAcess"}};

    /**
     * The note's totals (ValoresNfPropria), summed from its items.
     */
    public void calcularTotalizadores(NotaFiscalPropria nota) {
        // A note without a totals record gets a new one, linked in both directions before the sums
        // are written into it.
        ValoresNfPropria valores = nota.getValoresNfPropria();
        if (valores == null) {
            valores = new ValoresNfPropria();
            valores.setNotaFiscalPropria(nota);
            nota.setValoresNfPropria(valores);
        }
        // Every key of the map is written back, so all mapped totals are overwritten, and with no
        // items they are set to zero.
        Map<String, Double> totais = calcularTotalizadores(nota.getItensNotaPropria());
        for (Map.Entry<String, Double> e : totais.entrySet()) {
            setValue(valores, e.getKey(), e.getValue());
        }
    }

    /**
     * The totals of the items, by the name of the note's total (valorProduto, valorIcms...).
     */
    public HashMap<String, Double> calcularTotalizadores(List<ItemNotaFiscalPropria> itens) {
        // Every target total starts at zero so that ret.get never returns null. The target names
        // of the two tables do not overlap, so no total is counted twice.
        HashMap<String, Double> ret = new HashMap<>();
        for (String[] p : VALORES_NOTA_LIVRO) {
            ret.put(p[1], 0d);
        }
        for (String[] p : VALORES_NOTA_ITEM) {
            ret.put(p[1], 0d);
        }
        if (itens != null) {
            for (ItemNotaFiscalPropria item : itens) {
                // The item's own amounts are summed for every item. For example, two items with
                // vrProduto 10 and 15 give a valorProduto of 25.
                for (String[] p : VALORES_NOTA_ITEM) {
                    ret.put(p[1], ret.get(p[1]) + getValue(item, p[0]));
                }
                // An item without fiscal book data adds only its own amounts; its taxes and
                // valorTotal add nothing.
                if (item.getItemNotaLivroFiscal() != null) {
                    for (String[] p : VALORES_NOTA_LIVRO) {
                        ret.put(p[1], ret.get(p[1]) + getValue(item.getItemNotaLivroFiscal(), p[0]));
                    }
                }
            }
        }
        return ret;
    }

    /**
     * The fiscal book entries of the note: one for each CFOP, ICMS rate and incidences of ICMS,
     * IPI and PIS/COFINS among the items (own-issued or third-party), with their amounts summed. An
     * entry of the given list with the same key is reused, so that it keeps its identifier.
     */
    public List<LivroFiscal> getLivroFiscaisResumo(List itens, List<LivroFiscal> livrosAtuais, ModeloDocFiscal modeloDocFiscal,
            SituacaoDocumento situacaoDocumento) throws ExceptionAvaliadorExpressoes {
        // Grouped by the key list, whose equals compares element by element. LinkedHashMap keeps
        // the entries in the order in which their first item appears.
        Map<List<Object>, LivroFiscal> livros = new LinkedHashMap<>();
        // A copy, so that removing reused entries does not touch the caller's list; entries left
        // in it are not part of the result.
        List<LivroFiscal> disponiveis = livrosAtuais != null ? new ArrayList<>(livrosAtuais) : new ArrayList<>();
        for (Object o : itens) {
            ItemNotaLivroFiscal il;
            Object[] incidencias;
            ItemNotaFiscalPropria itemPropria = null;
            if (o instanceof ItemNotaFiscalPropria) {
                ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
                itemPropria = i;
                il = i.getItemNotaLivroFiscal();
                incidencias = new Object[]{i.getIncidenciaIcms(), i.getIncidenciaIpi(), i.getIncidenciaPisCofins()};
            } else if (o instanceof ItemNotaTerceiros) {
                ItemNotaTerceiros i = (ItemNotaTerceiros) o;
                il = i.getItemNotaLivroFiscal();
                incidencias = new Object[]{i.getIncidenciaIcms(), i.getIncidenciaIpi(), i.getIncidenciaPisCofins()};
            } else {
                // Any other object must be an ItemNotaLivroFiscal, or this cast throws
                // ClassCastException; such entries have no incidences, so all three key parts are
                // null.
                il = (ItemNotaLivroFiscal) o;
                incidencias = new Object[3];
            }
            if (il == null) {
                continue;
            }
            // Items match only when CFOP, ICMS rate and all three incidences are equal. For
            // example, three items with the same CFOP and incidences, two at rate 18 and one at
            // 12, give two entries, the first summing two items.
            List<Object> chave = Arrays.asList(il.getCfop(), il.getAliquotaIcms(), incidencias[0], incidencias[1], incidencias[2]);
            LivroFiscal livro = livros.get(chave);
            if (livro == null) {
                livro = reaproveitar(disponiveis, chave);
                livro.setCfop(il.getCfop());
                livro.setAliquotaIcms(il.getAliquotaIcms());
                livro.setIncidenciaIcms((com.touchcomp.basementor.model.vo.IncidenciaIcms) incidencias[0]);
                livro.setIncidenciaIpi((com.touchcomp.basementor.model.vo.IncidenciaIpi) incidencias[1]);
                livro.setIncidenciaPis((com.touchcomp.basementor.model.vo.IncidenciaPisCofins) incidencias[2]);
                livro.setIncidenciaCofins((com.touchcomp.basementor.model.vo.IncidenciaPisCofins) incidencias[2]);
                // The PIS and COFINS rates come from the first item of the group; later items of
                // the same key do not change them.
                livro.setAliquotaPis(il.getAliquotaPis());
                livro.setAliquotaCofins(il.getAliquotaCofins());
                livro.setAliquotaPisQtde(il.getAliquotaPisQtde());
                livro.setAliquotaCofinsQtde(il.getAliquotaCofinsQtde());
                NotaFiscalPropria nota = itemPropria != null ? itemPropria.getNotaFiscalPropria() : null;
                if (nota != null) {
                    // the note's date, direction and company, which the assessments read, and the
                    // account of its item's product, which the posting credits
                    livro.setDataLivro(nota.getDataEmissaoNota());
                    livro.setEntradaSaidaNaturezaOp(nota.getNaturezaOperacao() != null ? nota.getNaturezaOperacao().getEntradaSaida() : null);
                    livro.setEmpresa(nota.getEmpresa());
                    // A reused entry that already has an account keeps it; otherwise the first
                    // item's product account is used.
                    if (livro.getPlanoConta() == null && itemPropria.getProduto() != null) {
                        livro.setPlanoConta(itemPropria.getProduto().getPlanoConta());
                    }
                }
                // Amounts are reset to zero even on a reused entry, so its earlier totals are
                // replaced rather than added to.
                for (String[] p : VALORES_LIVRO) {
                    setValue(livro, p[1], 0d);
                }
                livros.put(chave, livro);
            }
            for (String[] p : VALORES_LIVRO) {
                // Each source amount is added to the entry's running value; a null on either side
                // reads as 0 through getValue.
                setValue(livro, p[1], getValue(livro, p[1]) + getValue(il, p[0]));
            }
        }
        return new ArrayList<>(livros.values());
    }

    private static LivroFiscal reaproveitar(List<LivroFiscal> disponiveis, List<Object> chave) {
        for (LivroFiscal l : disponiveis) {
            // COFINS incidence is not compared, because it is always set to the same value as the
            // PIS incidence, which is key position 4.
            if (Objects.equals(l.getCfop(), chave.get(0)) && Objects.equals(l.getAliquotaIcms(), chave.get(1))
                    && Objects.equals(l.getIncidenciaIcms(), chave.get(2)) && Objects.equals(l.getIncidenciaIpi(), chave.get(3))
                    && Objects.equals(l.getIncidenciaPis(), chave.get(4))) {
                // Removing the match means that each existing entry is reused by at most one
                // group.
                disponiveis.remove(l);
                return l;
            }
        }
        return new LivroFiscal();
    }

    /**
     * A null property reads as 0. A property that is not a Number throws ClassCastException, and a
     * wrong name or failed accessor is wrapped in an unchecked IllegalStateException, so table
     * errors surface at run time.
     */
    static double getValue(Object bean, String property) {
        try {
            Object v = PropertyUtils.getProperty(bean, property);
            return v == null ? 0d : ((Number) v).doubleValue();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    static void setValue(Object bean, String property, double value) {
        try {
            // The double is boxed to Double and handed to the setter; PropertyUtils does no type
            // conversion, so each target property must accept a Double.
            PropertyUtils.setProperty(bean, property, value);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * The state where fuel of an item is consumed (UFCons of the NF-e): the receiver's, for an
     * item with a CFOP.
     */
    public UnidadeFederativa getUfConsumoComb(Cfop cfop, UnidadeFederativa ufDestinatario) {
        // Gives the receiver's state whenever a CFOP is given, and null when it is not.
        return cfop != null ? ufDestinatario : null;
    }

    /**
     * A note without volumes gets one from its items: the total quantity (rounded up), the net
     * weight of the products and the gross weight with their packaging.
     */
    public void calcularSetarVolumesAuto(NotaFiscalPropria nota, OpcoesFaturamento opcoes) {
        // Existing volumes are never replaced. An empty, non-null item list still yields a volume
        // with quantity 0 and zero weights.
        if ((nota.getVolumes() != null && !nota.getVolumes().isEmpty()) || nota.getItensNotaPropria() == null) {
            return;
        }
        double quantidade = 0.0, liquido = 0.0, embalagem = 0.0;
        for (ItemNotaFiscalPropria i : nota.getItensNotaPropria()) {
            // The quantity is scaled by the conversion factor, which counts as 1 when missing; for
            // example, 2.5 with factor 2 gives 5.
            double qtde = (i.getQuantidadeTotal() != null ? i.getQuantidadeTotal() : 0.0) * (i.getFatorConversao() != null ? i.getFatorConversao() : 1.0);
            quantidade += qtde;
            if (i.getProduto() != null) {
                liquido += qtde * (i.getProduto().getPesoUnitario() != null ? i.getProduto().getPesoUnitario() : 0.0);
                embalagem += qtde * (i.getProduto().getPesoEmbalagem() != null ? i.getProduto().getPesoEmbalagem() : 0.0);
            }
        }
        VolumeNotaFiscalPropria v = new VolumeNotaFiscalPropria();
        // The total is rounded up to whole volumes, so 5 plus 0.5 gives 5.5, which becomes 6.
        v.setQuantidade((int) Math.ceil(quantidade));
        v.setPesoLiquido(liquido);
        // Gross weight is net plus packaging; for example, a quantity of 5 with unit weight 1.2
        // and packaging 0.1 gives a net weight of 6 and a gross weight of 6.5.
        v.setPesoBruto(liquido + embalagem);
        v.setNotaFiscalPropria(nota);
        List<VolumeNotaFiscalPropria> volumes = new ArrayList<>();
        volumes.add(v);
        nota.setVolumes(volumes);
    }

    public Double getAliquotaIPI(ModeloFiscalIpi modeloFiscalIpi, Produto produto) {
        // BaseCalculoValores takes the product first for IPI, while the PIS and COFINS lookups
        // below take the fiscal model first.
        return BaseCalculoValores.getAliquotaIpi(produto, modeloFiscalIpi);
    }

    public Double getAliquotaPis(ModeloFiscalPisCofins modeloFiscalPisCofins, Produto produto) {
        // Passes the PIS/COFINS model and product straight through; the rate and its null handling
        // come from BaseCalculoValores.
        return BaseCalculoValores.getAliquotaPis(modeloFiscalPisCofins, produto);
    }

    public Double getAliquotaCofins(ModeloFiscalPisCofins modeloFiscalPisCofins, Produto produto) {
        return BaseCalculoValores.getAliquotaCofins(modeloFiscalPisCofins, produto);
    }

    public Double getAliquotaPisSt(ModeloFiscalPisCofins modeloFiscalPisCofins, Produto produto) {
        return BaseCalculoValores.getAliquotaPisSt(modeloFiscalPisCofins, produto);
    }

    public Double getAliquotaCofinsSt(ModeloFiscalPisCofins modeloFiscalPisCofins, Produto produto) {
        return BaseCalculoValores.getAliquotaCofinsSt(modeloFiscalPisCofins, produto);
    }
}
