package mentor.service.impl.spedfiscal;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EstoqueEscrituradoSped;
import com.touchcomp.basementor.model.vo.InventarioSped;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SpedFiscal;
import com.touchcomp.basementor.model.vo.SpedFiscalOperacaoDebCred;
import com.touchcomp.basementor.model.vo.SpedFiscalOperacaoPagEletronico;
import com.touchcomp.basementor.model.vo.SpedFiscalValorAgregado;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mentor.service.impl.sped.ArquivoSped;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;

/**
 * The SPED Fiscal (EFD ICMS/IPI) file and the data its screen loads.
 */
public class ServiceSped extends CoreService {

    /**
     * Writes the file "file" of the SPED Fiscal "sped": its identification (0000), the items and
     * units of its inventory (0190, 0200) and the inventory of block H (H005, H010); the blocks
     * with no data held are opened and closed empty.
     */
    public File gerarSpedFiscal(CoreRequestContext request) throws ExceptionService {
        SpedFiscal sped = (SpedFiscal) request.getAttribute("sped");
        File file = (File) request.getAttribute("file");
        if (sped.getVersaoSpedFiscal() == null) {
            throw new ExceptionService("Primeiro, informe a versão do Sped Fiscal.");
        }
        ArquivoSped a = new ArquivoSped();
        String[] emp = ArquivoSped.dadosEmpresa(sped.getEmpresa());
        List<InventarioSped> inventario = sped.getInventarioSped() != null ? sped.getInventarioSped() : new ArrayList<>();

        a.registro("0000", sped.getVersaoSpedFiscal().getCodigo(), sped.getTipoArquivo() != null ? sped.getTipoArquivo() : 0,
                sped.getDataInicial(), sped.getDataFinal(), emp[0], emp[1], null, emp[2], emp[3], emp[4], emp[5], null, "A", "1");
        a.abrirBloco("0", true);
        Map<String, String> unidades = new LinkedHashMap<>();
        Set<Produto> produtos = new LinkedHashSet<>();
        for (InventarioSped i : inventario) {
            produtos.add(i.getProduto());
            if (i.getProduto().getUnidadeMedida() != null) {
                unidades.put(i.getProduto().getUnidadeMedida().getSigla(), i.getProduto().getUnidadeMedida().getSigla());
            }
        }
        for (String u : unidades.keySet()) {
            a.registro("0190", u, u);
        }
        Set<Pessoa> participantes = new LinkedHashSet<>();
        for (InventarioSped i : inventario) {
            if (i.getPessoa() != null) {
                participantes.add(i.getPessoa());
            }
        }
        for (Pessoa p : participantes) {
            String[] d = ArquivoSped.dadosPessoa(p);
            boolean cpf = d[1] != null && d[1].length() == 11;
            a.registro("0150", p.getIdentificador(), d[0], "1058", cpf ? null : d[1], cpf ? d[1] : null, d[3], d[4], null, d[6], d[7], null, d[8]);
        }
        for (Produto p : produtos) {
            a.registro("0200", codigoItem(sped, p), p.getNome(), null, null, unidade(p),
                    p.getTipoIemSped() != null ? String.format("%02d", p.getTipoIemSped()) : null,
                    p.getNcm() != null ? ArquivoSped.somenteNumeros(p.getNcm().getCodigo()) : null, null, null, null, null, null);
        }
        a.fecharBloco("0");

        for (String b : new String[]{"B", "C", "D", "E", "G"}) {
            a.blocoVazio(b);
        }

        a.abrirBloco("H", !inventario.isEmpty());
        if (!inventario.isEmpty()) {
            double total = 0.0;
            for (InventarioSped i : inventario) {
                total += i.getVlrItem() != null ? i.getVlrItem() : 0.0;
            }
            a.registro("H005", sped.getDataInventario(), total,
                    sped.getMotInventarioSped() != null ? sped.getMotInventarioSped().getCodigo() : "01");
            for (InventarioSped i : inventario) {
                a.registro("H010", codigoItem(sped, i.getProduto()), unidade(i.getProduto()), quantidade(i.getQuantidade()),
                        i.getValorUnitario(), i.getVlrItem(), i.getIndicadorPropriedade() != null ? i.getIndicadorPropriedade() : 0,
                        i.getPessoa() != null ? i.getPessoa().getIdentificador() : null, null, null, null);
            }
        }
        a.fecharBloco("H");
        a.blocoVazio("K");
        a.blocoVazio("1");
        a.gravar(file);
        return file;
    }

    /**
     * The inventory of block H: each product of the company "empresa" with a positive balance on
     * "dataInventario", at its average cost, as an own item in own possession.
     */
    public List<InventarioSped> getDadosInvEstoqueSped(CoreRequestContext request) throws ExceptionService {
        List<InventarioSped> ret = new ArrayList<>();
        for (SaldoEstoqueGeral s : saldos(request, "dataInventario")) {
            InventarioSped i = new InventarioSped();
            i.setProduto(s.getProduto());
            i.setQuantidade(s.getQuantidade());
            i.setValorUnitario(s.getValorMedio());
            i.setVlrItem(s.getValor());
            i.setIndicadorPropriedade((short) 0);
            ret.add(i);
        }
        return ret;
    }

    /**
     * The stock kept in the books (register K200): each product of the company "empresa" with a
     * positive balance on "dataEstoque".
     */
    public List<EstoqueEscrituradoSped> getDadosEstoqueEscrituradoSped(CoreRequestContext request) throws ExceptionService {
        List<EstoqueEscrituradoSped> ret = new ArrayList<>();
        for (SaldoEstoqueGeral s : saldos(request, "dataEstoque")) {
            EstoqueEscrituradoSped e = new EstoqueEscrituradoSped();
            e.setIdProduto(s.getProduto().getIdentificador());
            e.setQuantidade(s.getQuantidade());
            ret.add(e);
        }
        return ret;
    }

    private static List<SaldoEstoqueGeral> saldos(CoreRequestContext request, String atributoData) throws ExceptionService {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Date data = (Date) request.getAttribute(atributoData);
        return SaldoEstoqueUtilities.findSaldos(null, null, null, null, data, null, null, null,
                empresa.getIdentificador(), empresa.getIdentificador(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, null, null);
    }

    /**
     * Card sales of the period (register 1600): the program keeps no card operator per sale, so
     * there is nothing to list.
     */
    public List<SpedFiscalOperacaoDebCred> getDadosOperacaoCartaoDebitoCredito(CoreRequestContext request) {
        return new ArrayList<>();
    }

    /**
     * Added values per city (register 1400): no figures kept for them, so nothing to list.
     */
    public List<SpedFiscalValorAgregado> getDadosValoresAgregados(CoreRequestContext request) {
        return new ArrayList<>();
    }

    /**
     * Electronic payments by intermediary (register 1601): no intermediary kept, so nothing to list.
     */
    public List<SpedFiscalOperacaoPagEletronico> getDadosOperacaoPagEletronico(CoreRequestContext request) {
        return new ArrayList<>();
    }

    private static String codigoItem(SpedFiscal sped, Produto p) {
        if (sped.getUtilizarCodAuxProduto() != null && sped.getUtilizarCodAuxProduto() == 1 && p.getCodigoAuxiliar() != null) {
            return p.getCodigoAuxiliar();
        }
        return p.getIdentificador().toString();
    }

    private static String unidade(Produto p) {
        return p.getUnidadeMedida() != null ? p.getUnidadeMedida().getSigla() : null;
    }

    private static String quantidade(Double q) {
        return String.format(java.util.Locale.forLanguageTag("pt-BR"), "%.3f", q != null ? q : 0.0);
    }
}
