package mentor.service.impl.spedecf;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaLivroCaixa;
import com.touchcomp.basementor.model.vo.SecfLivroCaixa;
import com.touchcomp.basementor.model.vo.SecfReceitaVendaCnae;
import com.touchcomp.basementor.model.vo.SpedEcf;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentor.service.impl.sped.ArquivoSped;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * SPED ECF operations reached through CoreServiceFactory.getServiceSpedEcf().
 */
public class ServiceSpedEcf extends CoreService {

    /**
     * The cash book (register Q100): the entries of the period that move the accounts chosen for
     * the book, in date order. A debit to one of them is an inflow, a credit an outflow.
     */
    public List<SecfLivroCaixa> calcularLivroCaixaQ100(CoreRequestContext request) throws ExceptionService {
        SpedEcf spedEcf = (SpedEcf) request.getAttribute("spedEcf");
        List<PlanoConta> contas = new ArrayList<>();
        for (PlanoContaLivroCaixa p : spedEcf.getPlanoContaLivroCaixa()) {
            contas.add(p.getPlanoConta());
        }
        if (contas.isEmpty()) {
            throw new ExceptionService("Primeiro, informe as contas do Livro Caixa.");
        }
        boolean trimestral = spedEcf.getTipoApuracao() != null && spedEcf.getTipoApuracao() == 1;
        Date dataInicial = trimestral ? spedEcf.getDataInicial1() : spedEcf.getDataInicial();
        Date dataFinal = trimestral ? spedEcf.getDataFinal4() : spedEcf.getDataFinal();
        if (dataInicial == null || dataFinal == null) {
            throw new ExceptionService("Primeiro, informe a Data Inicial e Data Final do arquivo.");
        }
        Calendar c = Calendar.getInstance();
        c.setTime(dataFinal);
        c.add(Calendar.DAY_OF_MONTH, 1);

        Query q = CoreBdUtil.getInstance().getSession().createQuery("from Lancamento l"
                + " where l.grupoEmpresa = :grupoEmpresa and l.dataLancamento >= :dataInicial and l.dataLancamento < :dataFinal"
                + " and (l.planoContaDeb in (:contas) or l.planoContaCred in (:contas))"
                + " order by l.dataLancamento, l.identificador");
        q.setParameter("grupoEmpresa", spedEcf.getEmpresa().getGrupoEmpresa());
        q.setParameter("dataInicial", dataInicial);
        q.setParameter("dataFinal", c.getTime());
        q.setParameterList("contas", contas);
        List<Lancamento> lancamentos = q.list();

        List<SecfLivroCaixa> ret = new ArrayList<>();
        double saldo = 0.0;
        for (Lancamento l : lancamentos) {
            SecfLivroCaixa s = new SecfLivroCaixa();
            s.setIndice(ret.size() + 1);
            s.setManual((short) 0);
            s.setData(l.getDataLancamento());
            s.setNumeroDocumento(l.getNumeroLote() != null ? l.getNumeroLote().toString() : null);
            s.setHistorico(l.getHistorico());
            s.setValorEntrada(contas.contains(l.getPlanoContaDeb()) ? l.getValor() : 0.0);
            s.setValorSaida(contas.contains(l.getPlanoContaCred()) ? l.getValor() : 0.0);
            saldo = saldo + s.getValorEntrada() - s.getValorSaida();
            s.setSaldoFinal(saldo);
            s.setSpedEcf(spedEcf);
            ret.add(s);
        }
        return ret;
    }

    public File gerarArquivoSpedEcf001(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf002(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf003(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf004(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf005(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf006(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf007(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf008(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf009(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf010(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf011(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf012(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    /**
     * The sales revenue by establishment and CNAE (register Y540): for each company of the group
     * "grupoEmpresa", the total of its own exit invoices issued from "dataInicial" to "dataFinal".
     */
    public List<SecfReceitaVendaCnae> calcularReceitaVendaCnaeY540(CoreRequestContext request) {
        List<Object[]> totais = CoreBdUtil.getInstance().getSession().createQuery("select n.empresa.identificador, sum(v.valorTotal)"
                + " from NotaFiscalPropria n inner join n.valoresNfPropria v"
                + " where n.empresa.grupoEmpresa = :grupo and n.naturezaOperacao.entradaSaida = 1"
                + " and n.dataEmissaoNota between :dataInicial and :dataFinal"
                + " group by n.empresa.identificador order by n.empresa.identificador")
                .setParameter("grupo", request.getAttribute("grupoEmpresa"))
                .setParameter("dataInicial", request.getAttribute("dataInicial"))
                .setParameter("dataFinal", request.getAttribute("dataFinal"))
                .list();
        List<SecfReceitaVendaCnae> ret = new ArrayList<>();
        for (Object[] t : totais) {
            SecfReceitaVendaCnae s = new SecfReceitaVendaCnae();
            s.setEmpresa(CoreBdUtil.getInstance().getSession().get(Empresa.class, (Long) t[0]));
            s.setCnae(s.getEmpresa().getCnae());
            s.setValorReceita(t[1] != null ? (Double) t[1] : 0.0);
            ret.add(s);
        }
        return ret;
    }

    /**
     * The ECF file "arquivo" of "spedEcf", shared by every layout version: the opening register
     * (0000), the cash book of block Q (Q100) and block 9; the blocks with no data held are opened
     * and closed empty.
     */
    private File gerarArquivoSpedEcf(CoreRequestContext request) throws ExceptionService {
        SpedEcf sped = (SpedEcf) request.getAttribute("spedEcf");
        File file = (File) request.getAttribute("arquivo");
        boolean trimestral = sped.getTipoApuracao() != null && sped.getTipoApuracao() == 1;
        Date dataInicial = trimestral ? sped.getDataInicial1() : sped.getDataInicial();
        Date dataFinal = trimestral ? sped.getDataFinal4() : sped.getDataFinal();
        if (dataInicial == null || dataFinal == null) {
            throw new ExceptionService("Primeiro, informe a Data Inicial e Data Final do arquivo.");
        }
        String[] emp = ArquivoSped.dadosEmpresa(sped.getEmpresa());
        boolean retificadora = sped.getTipoArquivo() != null && sped.getTipoArquivo() == 1;

        ArquivoSped a = new ArquivoSped();
        a.registro("0000", "LECF", sped.getVersao().getCodigo(), emp[1], emp[0],
                sped.getIndicadorInicioPeriodo() != null ? sped.getIndicadorInicioPeriodo().getCodigo() : "0",
                sped.getIndicadorSituacaoEspecial() != null ? sped.getIndicadorSituacaoEspecial().getCodigo() : "0",
                sped.getPatrimonioRemanescente(), sped.getDataSituacaoEspecial(), dataInicial, dataFinal,
                retificadora ? "S" : "N", sped.getNrReciboAnterior(), sped.getTipoECF() != null ? sped.getTipoECF().getCodigo() : "0",
                sped.getCodigoIdentificacaoSCP());
        a.abrirBloco("0", true);
        a.fecharBloco("0");
        for (String b : new String[]{"C", "E", "J", "K", "L", "M", "N", "P"}) {
            a.blocoVazio(b);
        }
        List<SecfLivroCaixa> livro = sped.getLivroCaixa() != null ? sped.getLivroCaixa() : new ArrayList<>();
        a.abrirBloco("Q", !livro.isEmpty());
        for (SecfLivroCaixa l : livro) {
            a.registro("Q100", l.getData(), l.getNumeroDocumento(), l.getHistorico(), l.getValorEntrada(), l.getValorSaida(), l.getSaldoFinal());
        }
        a.fecharBloco("Q");
        for (String b : new String[]{"T", "U", "V", "W", "X"}) {
            a.blocoVazio(b);
        }
        List<SecfReceitaVendaCnae> y540 = sped.getRegistrosY540() != null ? sped.getRegistrosY540() : new ArrayList<>();
        a.abrirBloco("Y", !y540.isEmpty());
        for (SecfReceitaVendaCnae y : y540) {
            a.registro("Y540", y.getEmpresa() != null ? ArquivoSped.dadosEmpresa(y.getEmpresa())[1] : null, y.getValorReceita(),
                    ArquivoSped.somenteNumeros(y.getCnae()));
        }
        a.fecharBloco("Y");
        a.gravar(file);
        return file;
    }
}
