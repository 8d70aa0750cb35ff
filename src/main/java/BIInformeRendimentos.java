/*
 * Builds a yearly income-statement record for each selected collaborator of one company and
 * returns them as a BI result. init must run first: it stores the report parameters in the P_
 * fields and looks up the services, and processData and getColaboradores then read those fields.
 * processData loads the collaborators active at the start of the base year and calls
 * findInformativoRendimento once per collaborator. That method fetches the collaborator's payroll
 * movements and enriches each one through getVlrPensao, getRendimentosTributaveis, getValorIRRF
 * and getBcIrrfDec. It merges the rows by month and then into one map, and adds per-code totals
 * from conferenciaDirfProSigla.
 */
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.impl.colaborador.ServiceColaboradorImpl;
import com.touchcomp.basementorservice.service.impl.empresa.ServiceEmpresaImpl;
import com.touchcomp.basementorservice.service.impl.empresarh.ServiceEmpresaRhImpl;
import com.touchcomp.basementorservice.service.impl.movimentofolha.ServiceMovimentoFolhaImpl;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Parameter access (getParamAsX), getBean, queryHql, toListMap and the validation helpers are not
 * defined here and come from BaseBICode. Each instance therefore holds the state of one report run
 * in its fields.
 */
public class BIInformeRendimentos extends BaseBICode {

    //Parametros
    private Integer P_ANO;
    private Short P_MOSTRAR_RESCISAO;
    /**
     * When this flag is not affirmative, init empties P_ID_CENTRO_CUSTO, so the cost-centre list
     * is not used as a filter.
     */
    private Short P_FILTRAR_CENTRO_CUSTO;
    /**
     * When this flag is not affirmative, init empties P_ID_DEPARTAMENTOS the same way.
     */
    private Short P_FILTRAR_DEPARTAMENTO;
    private Long P_ID_EMPRESA;
    /**
     * Appended to the movement query's order by only when it matches the pattern in getListaGeral;
     * any other value leaves the rows unordered.
     */
    private String P_ORDENACAO;
    /**
     * Not used in any calculation; it is copied into every result map under
     * VALOR_PARTICIPACAO_LUCROS.
     */
    private Double P_VALOR_PART_LUCRO;
    /**
     * Registration numbers, cost centres and departments are handed unchanged to
     * getColaboradoresAtivos as the collaborator filters.
     */
    private List<String> P_NR_REG_COLABORADORES;
    private List<Long> P_ID_CENTRO_CUSTO;
    private List<Long> P_ID_DEPARTAMENTOS;

    //Services
    private ServiceEmpresaImpl serviceEmpresaImpl;
    /**
     * The four services are fetched through getBean in init and stay null until init has run.
     */
    private ServiceEmpresaRhImpl serviceEmpresaRhImpl;
    private ServiceColaboradorImpl serviceColaboradorImpl;
    private ServiceMovimentoFolhaImpl serviceMovimentoFolhaImpl;


    @Override
    public void isValidData(DataParamsBI params) {
        // Only the year and the company are checked here; the list, flag and ordering parameters
        // may be absent. processData depends on both values: it calls P_ANO.longValue() and looks
        // the company up by id.
        validDefMsg(P_ANO, getDialogMsg("P_ANO"));
        validDefMsg(P_ID_EMPRESA, getDialogMsg("P_ID_EMPRESA"));
    }

    /**
     * Reads every parameter into its field and resolves the services. processData and
     * getColaboradores assume this has already happened.
     */
    public void init() {
        P_ANO = getParamAsInt("P_ANO");
        P_ORDENACAO = getParamAsString("P_ORDENACAO");
        P_VALOR_PART_LUCRO = getParamAsDouble("P_VALOR_PART_LUCRO");
        P_ID_EMPRESA = getParamAsLong("P_ID_EMPRESA");
        // The double cast through List<?> only changes the static type, so the element types are
        // not checked at this point. A wrongly typed element fails later, where an element is used
        // as a String or Long.
        P_NR_REG_COLABORADORES = ((List<String>) (List<?>) getParamAsList("P_NR_REG_COLABORADORES"));
        P_ID_CENTRO_CUSTO = ((List<Long>) (List<?>) getParamAsList("P_ID_CENTRO_CUSTO"));
        P_ID_DEPARTAMENTOS = (List<Long>) (List<?>) getParamAsList("P_ID_DEPARTAMENTOS");
        P_FILTRAR_CENTRO_CUSTO = getParamAsShort("P_FILTRAR_CENTRO_CUSTO");
        P_FILTRAR_DEPARTAMENTO = getParamAsShort("P_FILTRAR_DEPARTAMENTO");
        // The list is cleared in place rather than replaced. This relies on getParamAsList
        // returning a modifiable list and leaves an empty filter list for getColaboradoresAtivos.
        if (!isAffirmative(P_FILTRAR_CENTRO_CUSTO)) {
            P_ID_CENTRO_CUSTO.clear();
        }
        if (!isAffirmative(P_FILTRAR_DEPARTAMENTO)) {
            P_ID_DEPARTAMENTOS.clear();
        }
        // Services are resolved once per run and reused by every query method below.
        serviceEmpresaImpl = getBean(ServiceEmpresaImpl.class);
        serviceEmpresaRhImpl = getBean(ServiceEmpresaRhImpl.class);
        serviceColaboradorImpl = getBean(ServiceColaboradorImpl.class);
        serviceMovimentoFolhaImpl = getBean(ServiceMovimentoFolhaImpl.class);
    }

    public DataResultBI processData() throws ExceptionBuildBI {
        try {
            // getOrThrow raises ExceptionObjNotFound for an unknown company id. The catch below
            // turns that into ExceptionBuildBI.
            Empresa empresa = (Empresa) serviceEmpresaImpl.getOrThrow(P_ID_EMPRESA);
            EmpresaRh empresaRH = serviceEmpresaRhImpl.getEmpresaRh(empresa);
            // The responsible person's name is read once and passed into every collaborator's
            // record.
            String nome = empresaRH.getPessoaResponsavel().getNome();
            Date dataCadastro = new Date();
            // Collaborators active on 1 January of the base year, filtered by the lists prepared
            // in init.
            List<Colaborador> colaboradores = getColaboradores(empresa, P_ANO);
            // One map per collaborator, in the order getColaboradores returned them.
            List<Map> ret = new LinkedList<>();
            for (Colaborador colaborador : colaboradores) {
                // ExceptionObjNotFound raised while loading a movement inside this call is also
                // caught below and rethrown as ExceptionBuildBI.
                Map data = findInformativoRendimento(dataCadastro, P_ANO.longValue(), empresa, empresaRH, nome, colaborador, P_ORDENACAO, P_MOSTRAR_RESCISAO, P_VALOR_PART_LUCRO);
                ret.add(data);
            }

            DataResultBI da = new DataResultBI(ret);
            return da;
        } catch (ExceptionObjNotFound ex) {
            // The formatted message of the lookup failure becomes the message of the build
            // exception, and the original exception is kept as its cause.
            throw new ExceptionBuildBI(ex.getFormattedMessage(), ex, new Object[]{});
        }
    }


    /**
     * Works in three passes. It enriches each of the year's movement rows with pension, taxable
     * base, IRRF and 13th-salary values. It then merges rows of the same month and collaborator,
     * and finally folds the month rows into one map with the company header and per-code DIRF
     * totals. dataCadastro, mostrarRecisao and the individual empresaRh lookups are passed by the
     * caller.
     */
    public HashMap findInformativoRendimento(Date dataCadastro, Long anoBase, Empresa empresa, EmpresaRh empresaRh, String pessoaResponsavel, Colaborador colaborador, String ordenacao, Short mostrarRecisao, Double valorParticipacaoLucro) throws ExceptionObjNotFound {

        // One map per payroll movement whose collaborator has this person's document number in the
        // company's group for the year. The rows are keyed by the aliases of the HQL select.
        List ret = getListaGeral(anoBase, empresa, ordenacao, colaborador);
        //Tratamento dos dados
        int contador = 0;
        for (Object obj : ret) {
            HashMap hash = (HashMap) obj;
            contador++;
            // Writes a running row counter to standard error for each movement processed.
            System.err.println(" FOLHA NUMERO: " + contador);
            Short nrDep = (Short) hash.get("DEPENDENTES");
            Long idMov = (Long) hash.get("ID_MOV");
            Long idColaboradorPesquisa = (Long) hash.get("ID_COLABORADOR");
            // valor de deducao por dependente
            Double dependentes = ToolFormatter.arrredondarNumero((nrDep.doubleValue() * 189.59), 2);
            hash.put("DEPENDENTES", dependentes);
            // Each value is computed per movement id; the two value lookups load the movement and
            // may throw ExceptionObjNotFound.
            hash.put("PENSAO_ALIMENTICIA", getVlrPensao(idMov));
            hash.put("BC_IRRF", this.getRendimentosTributaveis(idMov));
            hash.put("IRRF", this.getValorIRRF(idMov));
            // The 13th-salary values depend only on collaborator, year and company group. Every
            // row of the same collaborator therefore receives the same _DEC entries.
            getBcIrrfDec(idColaboradorPesquisa, anoBase, hash, empresa);
        }

        // Rows with the same MES and ID_COLABORADOR collapse into the first one seen. Only INSS,
        // BC_IRRF and IRRF are summed into it; pension and dependents of the later rows are
        // dropped. For example, two March movements with INSS 100.10 and 50.05 become one March
        // row with INSS 150.15.
        List aux = new ArrayList();
        for (Object object : ret) {
            HashMap hash = (HashMap) object;
            boolean achou = false;
            for (Object obj : aux) {
                HashMap newHash = (HashMap) obj;
                // MES is the month of the period start, not the payment month, so a movement paid
                // in another month still merges by its period.
                if (newHash.get("MES").equals(hash.get("MES")) && newHash.get("ID_COLABORADOR").equals(hash.get("ID_COLABORADOR"))) {
                    Double valorInss = (Double) hash.get("INSS");
                    Double valorInssAux = (Double) newHash.get("INSS");
                    Double bcIrrf = (Double) hash.get("BC_IRRF");
                    Double bcIrrfAux = (Double) newHash.get("BC_IRRF");
                    Double irrf = (Double) hash.get("IRRF");
                    Double irrfAux = (Double) newHash.get("IRRF");
                    newHash.put("INSS", ToolFormatter.arrredondarNumero(valorInss + valorInssAux, 2));
                    newHash.put("BC_IRRF", ToolFormatter.arrredondarNumero(bcIrrf + bcIrrfAux, 2));
                    newHash.put("IRRF", ToolFormatter.arrredondarNumero(irrf + irrfAux, 2));
                    achou = true;
                    // A row is absorbed by at most one earlier row, so a row is never counted
                    // twice.
                    break;
                }
            }
            // No earlier row has this month and collaborator, so the row starts a new month entry.
            if (achou == false) {
                aux.add(hash);
            }
        }
        HashMap auxiliar = new HashMap();
        for (Object o : aux) {
            HashMap hash = (HashMap) o;
            // auxiliar is created just above and is empty only before the first row. That first
            // month row seeds every field of the result.
            if (auxiliar == null || auxiliar.isEmpty()) {
                auxiliar.put("NR_REGISTRO", (String) hash.get("NR_REGISTRO"));
                // The collaborator's document is read from the CNPJ_COLABORADOR column and stored
                // as CPF_COLABORADOR.
                auxiliar.put("CPF_COLABORADOR", (String) hash.get("CNPJ_COLABORADOR"));
                auxiliar.put("NOME_COLABORADOR", (String) hash.get("NOME"));
                auxiliar.put("BC_IRRF", (Double) hash.get("BC_IRRF"));
                auxiliar.put("INSS", (Double) hash.get("INSS"));
                auxiliar.put("IRRF", (Double) hash.get("IRRF"));
                auxiliar.put("PENSAO_ALIMENTICIA", (Double) hash.get("PENSAO_ALIMENTICIA"));
                auxiliar.put("DEPENDENTES", (Double) hash.get("DEPENDENTES"));

                // The _DEC values are taken from the first row only; since every row carries the
                // same values, summing them would multiply them.
                auxiliar.put("BC_IRRF_DEC", (Double) hash.get("BC_IRRF_DEC"));
                auxiliar.put("INSS_DEC", (Double) hash.get("INSS_DEC"));

                auxiliar.put("PENSAO_DEC", (Double) hash.get("PENSAO_DEC"));
                auxiliar.put("DEPENDENTES_DEC", (Double) hash.get("DEPENDENTES_DEC"));
                auxiliar.put("IRRF_DEC", (Double) hash.get("IRRF_DEC"));

                // DATA is computed from the current calendar year, not from anoBase: month
                // argument 2 and the last day ToolDate reports for that month.
                Date data = ToolDate.intToDate((new Date().getYear() + 1900), 2, (ToolDate.getLastDayOnMonth((new Date().getYear() + 1900), 2)));
                auxiliar.put("DATA", data);
                auxiliar.put("ANO_BASE", anoBase);
                auxiliar.put("EMPRESA", empresaRh.getEmpresa().getPessoa().getNome());
                auxiliar.put("CNPJ_EMPRESA", empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj());
                auxiliar.put("PESSOA_RESPONSAVEL", pessoaResponsavel);
                // Per-code totals for the same document. Each code s adds VALOR_TOTAL_s,
                // DESCRICAO_s, F_NOME_CONVENIO_s and F_CNPJ_CONVENIO_s, so a code repeated in the
                // list would overwrite the earlier keys.
                List<HashMap> valores = conferenciaDirfProSigla(anoBase, empresa, empresaRh, (String) hash.get("CNPJ_COLABORADOR"));
                for (HashMap h : valores) {
                    String sigla = (String) h.get("SIGLA");
                    auxiliar.put("VALOR_TOTAL_" + sigla, (Double) h.get("VALOR_TOTAL"));
                    auxiliar.put("DESCRICAO_" + sigla, (String) h.get("DESCRICAO_DE_PARA"));
                    auxiliar.put("F_NOME_CONVENIO_" + sigla, (String) h.get("F_NOME_CONVENIO"));
                    auxiliar.put("F_CNPJ_CONVENIO_" + sigla, (String) h.get("F_CNPJ_CONVENIO"));
                }
                // Skips the summing step so the seeding row is not added to itself.
                continue;
            }
            // Later month rows are added only when their registration number equals the first
            // row's. Rows from another registration with the same document are left out, and these
            // sums are not rounded.
            if (hash.get("NR_REGISTRO").equals(auxiliar.get("NR_REGISTRO"))) {
                auxiliar.put("BC_IRRF", (Double) auxiliar.get("BC_IRRF") + (Double) hash.get("BC_IRRF"));
                auxiliar.put("INSS", (Double) auxiliar.get("INSS") + (Double) hash.get("INSS"));
                auxiliar.put("IRRF", (Double) auxiliar.get("IRRF") + (Double) hash.get("IRRF"));
                auxiliar.put("PENSAO_ALIMENTICIA", (Double) auxiliar.get("PENSAO_ALIMENTICIA") + (Double) hash.get("PENSAO_ALIMENTICIA"));
                auxiliar.put("DEPENDENTES", (Double) auxiliar.get("DEPENDENTES") + (Double) hash.get("DEPENDENTES"));
            }
        }
        // If the collaborator has no movements in the year, this key is the only entry in the
        // returned map.
        auxiliar.put("VALOR_PARTICIPACAO_LUCROS", valorParticipacaoLucro);
        return auxiliar;
    }

    /**
     * Sums the values of this movement's items whose event is mapped in DeParaTipoEventoDirf to
     * the type with code "RTPA". coalesce makes the result 0 instead of null when no item matches.
     */
    private Double getVlrPensao(Long idMov) {
        String hql = " select coalesce(sum(item.valor),0) from ItemMovimentoFolha item "
                + " where   exists (select dePara.identificador "
                + "        from DeParaTipoEventoDirf dePara "
                + "        where "
                + "        dePara.evento = item.eventoColaborador.tipoCalculoEvento.evento "
                + "        and "
                + "        dePara.tipoEventoDirf.codigo = :codigoPensao) "
                + " and "
                + " item.movimentoFolha.identificador = :idMov ";
        return (Double) queryHql(hql).setParameter("codigoPensao", "RTPA").setParameter("idMov", idMov).uniqueResult();
    }

    /**
     * Writes five 13th-salary entries into the given row map instead of returning a value. The
     * query sums dependents, base, IRRF and INSS over the year's movements of this collaborator in
     * the company group with tipoFolha 0, 2, 8 or 6 and a positive 13th-salary INSS base.
     */
    private void getBcIrrfDec(Long idColaborador, Long anoBase, HashMap hash, Empresa empresa) {
        String hql = "  select "
                + " coalesce(sum(mov.nrDepIrrf),0) as DEPENDENTES, "
                + " coalesce(sum(mov.bcInss13Sal),0) as BC_IRRF, coalesce(sum(mov.vrIrrf13Sal),0) as IRRF, coalesce(sum(mov.vrInss13Sal),0) as INSS, "
                + " mov.colaborador.numeroRegistro as NR_REGISTRO, mov.colaborador.pessoa.nome as NOME, mov.colaborador.dataAdmissao as DATA_ADMISSAO, mov.colaborador.dataDemissao as DATA_DEMISSAO, mov.colaborador.pessoa.complemento.cnpj as CNPJ_COLABORADOR from MovimentoFolha mov "
                + " where "
                + " extract(year from mov.aberturaPeriodo.dataPagamento)  = :anoBase and "
                + " mov.empresa.empresaDados.grupoEmpresa = :grupoEmpresa and "
                + " mov.colaborador.identificador = :identificador  and "
                + " mov.bcInss13Sal > :zero  and "
                + " (mov.aberturaPeriodo.tipoCalculo.tipoFolha = 0 or mov.aberturaPeriodo.tipoCalculo.tipoFolha = 2 or mov.aberturaPeriodo.tipoCalculo.tipoFolha = 8 or mov.aberturaPeriodo.tipoCalculo.tipoFolha = 6) group by "
                + " mov.colaborador.numeroRegistro , mov.colaborador.pessoa.nome , mov.colaborador.dataAdmissao , mov.colaborador.dataDemissao , mov.colaborador.pessoa.complemento.cnpj ";
        // The group filter uses the company's group, so movements of sibling companies in the same
        // group are included.
        Query query = queryHql(hql).setParameter("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa()).
                setParameter("identificador", idColaborador).
                setParameter("zero", 0D).
                setParameter("anoBase", anoBase.intValue());
        // The group by covers only the collaborator's own fields, so at most one row is expected.
        // uniqueResult gives null when no movement qualifies, which the else branch below handles.
        HashMap ret = (HashMap) query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).uniqueResult();
        if (ret != null) {
            // The summed dependent count comes back as a Long. For example, 1 + 1 dependents over
            // two movements give 2 × 189.59 = 379.18, and this value is not rounded.
            Double depDec = ((Long) ret.get("DEPENDENTES")).doubleValue();
            if (depDec != null) {
                depDec = (depDec * 189.59);
            }
            hash.put("DEPENDENTES_DEC", depDec);
            // The deduction-adjusted base is base minus INSS minus IRRF, for example 3000.00 −
            // 300.00 − 150.00 = 2550.00.
            hash.put("BC_IRRF_DEC", (Double) ret.get("BC_IRRF") - (Double) ret.get("INSS") - (Double) ret.get("IRRF"));
            hash.put("INSS_DEC", (Double) ret.get("INSS"));
            hash.put("IRRF_DEC", (Double) ret.get("IRRF"));
            // A second query is needed because pension comes from item values, not from movement
            // columns.
            hash.put("PENSAO_DEC", this.getVlrPensaoDec(anoBase.intValue(), idColaborador, empresa));
        } else {
            // No qualifying 13th-salary movement, so all five entries are zero. Later code can
            // read them without null checks.
            hash.put("DEPENDENTES_DEC", 0D);
            hash.put("BC_IRRF_DEC", 0D);
            hash.put("INSS_DEC", 0D);
            hash.put("IRRF_DEC", 0D);
            hash.put("PENSAO_DEC", 0D);
        }

    }

    /**
     * Sums the year's "RTPA"-mapped item values for the collaborator across the group's
     * 13th-salary and 13th-salary-advance payrolls. It returns 0 when there are none.
     */
    private Double getVlrPensaoDec(Integer anoBase, Long identificador, Empresa empresa) {
        String hql = " select coalesce(sum(item.valor),0) from ItemMovimentoFolha item "
                + " where   exists (select dePara.identificador "
                + "         from DeParaTipoEventoDirf dePara "
                + "          where "
                + "          dePara.evento = item.eventoColaborador.tipoCalculoEvento.evento "
                + "          and "
                + "          dePara.tipoEventoDirf.codigo = :codigoPensao) "
                + " and "
                + " item.movimentoFolha.colaborador.identificador = :identificador "
                + " and "
                + " extract(year from item.movimentoFolha.aberturaPeriodo.dataPagamento) = :anoBase "
                + " and "
                + " (item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decimoTerceiro "
                + " or "
                + " item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :addDecimoTerceiro ) and "
                + " item.movimentoFolha.empresa.empresaDados.grupoEmpresa = :grupoEmpresa ";

        return (Double) queryHql(hql).setLong("identificador", identificador).setInteger("anoBase", anoBase).setString("codigoPensao", "RTPA").setShort("decimoTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()).setShort("addDecimoTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue()).setParameter("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa()).uniqueResult();
    }

    /**
     * Movement rows are selected by the person's document number rather than by collaborator id,
     * so every registration with that document in the company group is included. Only the four
     * listed payroll types qualify; the year is taken from the payment date and MES from the
     * period start.
     */
    private List getListaGeral(Long anoBase, Empresa empresa, String ordenacao, Colaborador colaborador) {
        String hql = " select "
                + " mov.colaborador.identificador as ID_COLABORADOR,"
                + " mov.nrDepIrrf as DEPENDENTES,"
                + " mov.identificador as ID_MOV, "
                + " (mov.vrInssSalario + mov.vrInssFerias ) as INSS, "
                + " extract(month from mov.aberturaPeriodo.dataInicio) as MES, mov.colaborador.numeroRegistro as NR_REGISTRO, mov.colaborador.pessoa.nome as NOME, mov.colaborador.dataAdmissao as DATA_ADMISSAO, mov.colaborador.dataDemissao as DATA_DEMISSAO, mov.colaborador.pessoa.complemento.cnpj as CNPJ_COLABORADOR, extract(month from mov.aberturaPeriodo.dataPagamento) as MES_PAGAMENTO "
                + " from MovimentoFolha mov "
                + " where "
                + " extract(year from mov.aberturaPeriodo.dataPagamento)  = :anoBase "
                + " and "
                + " ( mov.colaborador.pessoa.complemento.cnpj = :cpf) "
                + " and mov.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " and "
                + " (mov.aberturaPeriodo.tipoCalculo.tipoFolha = :adiantamentoSalario "
                + "   or mov.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
                + "    or mov.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaComplementar or mov.aberturaPeriodo.tipoCalculo.tipoFolha = :rescisaoComplementar) "
                // the caller's ordering is taken only as property paths, each with asc or desc
                + (ordenacao != null && ordenacao.matches("(?i)\\s*[\\w.]+(\\s+(asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(asc|desc))?)*\\s*") ? " order by " + ordenacao : "");

        // ToolString.refina is applied to the document before matching; the transformer returns
        // each row as a map keyed by the select aliases.
        return queryHql(hql).
                setInteger("anoBase", anoBase.intValue()).
                setParameter("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue()).
                setParameter("adiantamentoSalario", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_SALARIO.getValue()).
                setParameter("folhaComplementar", EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue()).
                setParameter("rescisaoComplementar", EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue()).
                setParameter("cpf", ToolString.refina(colaborador.getPessoa().getComplemento().getCnpj())).
                setParameter("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa()).
                setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
    }

    /**
     * Builds the taxable income of one movement as proventos minus other events per payment date.
     * The events are those mapped to DIRF type identifier 1, taken from the movement's own
     * non-vacation, non-13th items. For a regular payroll it also adds vacation items paid in the
     * same month and rescission items originating from the movement. The total returned is the sum
     * over all dates.
     */
    private Double getRendimentosTributaveis(Long idMov) throws ExceptionObjNotFound {
        Date dataPagamento = null;
        // Throws ExceptionObjNotFound when the movement id no longer exists.
        MovimentoFolha mov = (MovimentoFolha) serviceMovimentoFolhaImpl.getOrThrow(idMov);
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO "
                + " from ItemMovimentoFolha i "
                + " where     "
                + " i.movimentoFolha.statusFolha.codigo != :recisao and "
                + " i.movimentoFolha = :mov "
                + " and i.movimentoFolha.colaborador.pessoa.complemento.cnpj          = :cpf "
                + " and i.itemFeriasFolha = null "
                + " and "
                + "(i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro)"
                + " and (exists "
                + "       ( "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf.identificador = :tipoEventoDirf and i.eventoColaborador.tipoCalculoEvento.evento = d.evento)) "
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + "i.movimentoFolha.aberturaPeriodo.dataPagamento";
        Query q = queryHql(hql);
        q.setParameter("mov", mov);
        q.setString("cpf", mov.getColaborador().getPessoa().getComplemento().getCnpj());
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setParameter("tipoEventoDirf", 1L);
        // The rescission value of EnumConstTipoCalculoEvento is compared with the movement's
        // status code to exclude rescission movements.
        q.setParameter("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        List lista = toListMap(q);
        HashMap hash = new HashMap();
        if ((lista != null) && (!lista.isEmpty())) {
            Double provento = 0D;
            Double desconto = 0D;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                // Each payment date starts at zero before its first value is added or subtracted.
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0D);
                }
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                // Proventos add and any other event type subtracts. For example, a 3000.00
                // provento and a 300.00 discount on the same date leave 2700.00.
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento = (Double) h.get("VALOR");
                    Double valorAnt = (Double)hash.get(dataPagamento);
                    hash.put(dataPagamento, valorAnt + provento);
                } else {
                    desconto = (Double) h.get("VALOR");
                    Double valorAnt = (Double)hash.get(dataPagamento);
                    hash.put(dataPagamento, valorAnt - desconto);
                }
            }
        }
        // Vacation and rescission amounts are added only for regular payroll movements. This keeps
        // other payroll types from counting them a second time.
        if (mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())) {
            hql = " select sum(i.itemFeriasFolha.itemFerias.valor) as VALOR, "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                    + " i.itemFeriasFolha.itemFerias.ferias.dataPagamento as DATA_PAGAMENTO "
                    + " from ItemMovimentoFolha i "
                    + " where  "
                    + " (i.movimentoFolha.empresa= :empresa"
                    + " and i.movimentoFolha.colaborador.pessoa.complemento.cnpj  = :cpf "
                    + " and i.itemFeriasFolha.itemFerias.ferias.dataPagamento between :dataInicial and :dataFinal) "
                    + "and (exists "
                    + "         ( "
                    + "        from DeParaTipoEventoDirf d "
                    + "        where d.tipoEventoDirf.identificador = :tipoEventoDirf and i.eventoColaborador.tipoCalculoEvento.evento = d.evento)) "
                    + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento,i.itemFeriasFolha.itemFerias.ferias.dataPagamento ";
            q = queryHql(hql);
            // The vacation window is the whole calendar month of the movement's payment date, from
            // its first to its last day.
            q.setDate("dataInicial", ToolDate.getDateFirstMonthDay(mov.getAberturaPeriodo().getDataPagamento()));
            q.setDate("dataFinal", ToolDate.getDateLastMonthDay(mov.getAberturaPeriodo().getDataPagamento()));
            q.setEntity("empresa", mov.getEmpresa());
            q.setString("cpf", mov.getColaborador().getPessoa().getComplemento().getCnpj());
            q.setParameter("tipoEventoDirf", 1L);
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            lista = q.list();
            if ((lista != null) && (!lista.isEmpty())) {
                Double provento = 0D;
                Double desconto = 0D;
                for (Object ob : lista) {
                    HashMap h = (HashMap) ob;
                    dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                    if (hash.get(dataPagamento) == null) {
                        hash.put(dataPagamento, 0D);
                    }
                    Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                    if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                        provento = (Double) h.get("VALOR");
                        Double valorAnt = (Double)hash.get(dataPagamento);
                        hash.put(dataPagamento, valorAnt + provento);
                    } else {
                        desconto = (Double) h.get("VALOR");
                        Double valorAnt = (Double)hash.get(dataPagamento);
                        hash.put(dataPagamento, valorAnt - desconto);
                    }
                }
            }

            // Rescission items are linked to this movement through their origin item, again
            // excluding 13th-salary event types.
            hql = " select sum(i.valor) as VALOR, "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                    + " i.recisao.dataPagamento as DATA_PAGAMENTO "
                    + " from ItemMovimentoRescisao i "
                    + " where   "
                    + " i.itemOrigem.movimentoFolha = :mov "
                    + " and i.recisao.empresa                                      = :empresa"
                    + " and i.recisao.colaborador.pessoa.complemento.cnpj          = :cpf "
                    + " and "
                    + "(       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and "
                    + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                    + " and (exists "
                    + "       ( "
                    + "        from DeParaTipoEventoDirf d "
                    + "        where d.tipoEventoDirf.identificador = :tipoEventoDirf and i.eventoColaborador.tipoCalculoEvento.evento = d.evento)) "
                    + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.recisao.dataPagamento";
            Query q1 = queryHql(hql);
            q1.setParameter("mov", mov);
            q1.setEntity("empresa", mov.getEmpresa());
            q1.setString("cpf", mov.getColaborador().getPessoa().getComplemento().getCnpj());
            q1.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
            q1.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
            q1.setParameter("tipoEventoDirf", 1L);
            q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            lista = q1.list();
            if ((lista != null) && (!lista.isEmpty())) {
                Double provento = 0D;
                Double desconto = 0D;
                for (Object ob : lista) {
                    HashMap h = (HashMap) ob;
                    dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                    if (hash.get(dataPagamento) == null) {
                        hash.put(dataPagamento, 0D);
                    }
                    Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                    if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                        provento = (Double) h.get("VALOR");
                        Double valorAnt = (Double)hash.get(dataPagamento);
                        hash.put(dataPagamento, valorAnt + provento);
                    } else {
                        desconto = (Double) h.get("VALOR");
                        Double valorAnt = (Double)hash.get(dataPagamento);
                        hash.put(dataPagamento, valorAnt - desconto);
                    }
                }
            }
        }
        // Regroups the per-date values by month number; dates in the same month are added
        // together.
        HashMap newHash = new HashMap();
        Set chaves = hash.keySet();
        int mes = 0;
        for (Object o : chaves) {
            Date dataPag = (Date) o;
            Double valor = (Double) hash.get(dataPag);
            mes = ToolDate.monthFromDate(dataPag);
            if (newHash.get(mes) != null) {
                Double valorAnt = (Double)newHash.get(mes);
                newHash.put(mes, valorAnt + valor);
            } else {
                newHash.put(mes, valor);
            }
        }
        // The result is the sum of every per-date net value; an empty map gives 0.
        Double total = 0D;
        for (Object valor : newHash.values()) {
            total += (Double) valor;
        }
        return total;
    }

    /**
     * Returns the IRRF of one movement plus, for a regular payroll, vacation IRRF paid in the same
     * month and rescission IRRF in the movement's period. The values are grouped by payment date.
     * 13th-salary IRRF is collected under the key "13SAL" but is not part of the returned total.
     */
    private Double getValorIRRF(Long idMov) throws ExceptionObjNotFound {
        Date dataPagamento = null;
        MovimentoFolha mov = (MovimentoFolha) serviceMovimentoFolhaImpl.getOrThrow(idMov);
        String hql = " select sum(m.vrIrrfSalario) as VR_IRRF, sum(m.vrIrrf13Sal) as VR_IRRF_13SAL, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO from MovimentoFolha m "
                + " where  m.statusFolha.codigo != :recisao "
                + " and m = :mov"
                + " and m.colaborador.pessoa.complemento.cnpj          = :cpf group by m.aberturaPeriodo.dataPagamento ";
        Query q = queryHql(hql);
        q.setParameter("mov", mov);
        q.setString("cpf", mov.getColaborador().getPessoa().getComplemento().getCnpj());
        // A rescission value is set against statusFolha.codigo to leave out rescission movements.
        q.setShort("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        HashMap hash = new HashMap();
        if ((lista != null) && (!lista.isEmpty())) {
            Double valor = 0D;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0D);
                }
                valor = (Double) h.get("VR_IRRF");
                Double valorAnt = (Double)hash.get(dataPagamento);
                hash.put(dataPagamento, valorAnt + valor);

                // The "13SAL" entry shares the map with the Date keys; the instanceof check below
                // keeps it out of the sum.
                if (hash.get("13SAL") == null) {
                    hash.put("13SAL", 0D);
                }
                Double valor13Sal = (Double) h.get("VR_IRRF_13SAL");
                valorAnt = (Double)hash.get("13SAL");
                hash.put("13SAL", valorAnt + valor13Sal);
            }
        }
        if (mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())) {
            lista = null;
            hql = " select sum(f.vrIrrfFerias) as VR_IRRF, "
                    + " f.dataPagamento as DATA_PAGAMENTO "
                    + " from FeriasColaborador f "
                    + " where  f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj = :cpf "
                    + " and  f.dataPagamento between :dataInicial and :dataFinal "
                    + " and  f.periodoFerias.empresa = :empresa"
                    + " group by  f.dataPagamento ";
            Query q1 = queryHql(hql);
            // Vacation payments count when their payment date falls in the same calendar month as
            // the movement's payment.
            q1.setDate("dataInicial", ToolDate.getDateFirstMonthDay(mov.getAberturaPeriodo().getDataPagamento()));
            q1.setDate("dataFinal", ToolDate.getDateLastMonthDay(mov.getAberturaPeriodo().getDataPagamento()));
            q1.setEntity("empresa", mov.getEmpresa());
            q1.setString("cpf", mov.getColaborador().getPessoa().getComplemento().getCnpj());
            q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            lista = q1.list();
            if ((lista != null) && (!lista.isEmpty())) {
                Double valor = 0D;
                for (Object ob : lista) {
                    HashMap h = (HashMap) ob;
                    dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                    if (hash.get(dataPagamento) == null) {
                        hash.put(dataPagamento, 0D);
                    }
                    valor = (Double) h.get("VR_IRRF");
                    Double valorAnt = (Double)hash.get(dataPagamento);
                    hash.put(dataPagamento, valorAnt + valor);
                }
            }
            lista = null;
            hql = " select sum(r.vrlIrrf + r.vlrIrrfFerias) as VR_IRRF ,  sum(r.vlrIrrf13) as VR_IRRF_13SAL, "
                    + " r.dataPagamento as DATA_PAGAMENTO from Recisao r "
                    + " where  r.colaborador.pessoa.complemento.cnpj = :cpf "
                    + " and  r.dataPagamento between :dataInicial and :dataFinal "
                    + " and  r.empresa = :empresa"
                    + " group by  r.dataPagamento";
            Query q2 = queryHql(hql);
            // Rescissions are matched by payment date between the movement period's start and end
            // dates, which is a different window from the vacation query above.
            q2.setParameter("dataInicial", mov.getAberturaPeriodo().getDataInicio());
            q2.setParameter("dataFinal", mov.getAberturaPeriodo().getDataFinal());
            q2.setParameter("empresa", mov.getEmpresa());
            q2.setParameter("cpf", mov.getColaborador().getPessoa().getComplemento().getCnpj());
            lista = toListMap(q2);
            if ((lista != null) && (!lista.isEmpty())) {
                Double valor = 0D;
                for (Object ob : lista) {
                    HashMap h = (HashMap) ob;
                    dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                    if (hash.get(dataPagamento) == null) {
                        hash.put(dataPagamento, 0D);
                    }
                    valor = (Double) h.get("VR_IRRF");
                    Double valorAnt = (Double)hash.get(dataPagamento);
                    hash.put(dataPagamento, valorAnt + valor);
                    if (hash.get("13SAL") == null) {
                        hash.put("13SAL", 0D);
                    }
                    Double valor13Sal = (Double) h.get("VR_IRRF_13SAL");
                    valorAnt = (Double)hash.get("13SAL");
                    hash.put("13SAL", valorAnt + valor13Sal);
                }
            }
        }
        HashMap newHash = new HashMap();

        Set chaves = hash.keySet();
        int mes = 0;
        for (Object o : chaves) {
            // Only Date keys are summed. For example, salary IRRF 120.00, vacation IRRF 80.00 and
            // 13SAL 50.00 return 200.00.
            if (o instanceof Date) {
                Date dataPag = (Date) o;
                Double valor = (Double) hash.get(dataPag);
                mes = ToolDate.monthFromDate(dataPag);
                if (newHash.get(mes) != null) {
                    Double valorAnt = (Double)newHash.get(mes);
                    newHash.put(mes, valorAnt + valor);
                } else {
                    newHash.put(mes, valor);
                }
            }
        }
        Double valor = 0D;
        for (Object o : newHash.values()) {
            valor += (Double) o;
        }
        return valor;
    }

    /**
     * Returns one map per DIRF code for the document's year in the company group. Each map holds
     * the code, its description, an agreement name and document, and an absolute net total. The
     * query excludes DIRF type identifier 1 and tipoFolha 2, and its rows are split by event type,
     * month and agreement, so one code may arrive in several rows.
     */
    public List<HashMap> conferenciaDirfProSigla(Long anoBase, Empresa empresa, EmpresaRh empresaRh, String cpf) {

        String hql = "    select\n"
                + "te.codigo as SIGLA,\n"
                + "te.descricao as DESCRICAO_DE_PARA,\n"
                + "sum(i.valor) as VALOR_EVENTO,\n"
                + "i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,\n"
                + "pcps.nome   AS F_NOME_CONVENIO,\n"
                + "pcs.cnpj    AS F_CNPJ_CONVENIO\n"
                + "from MovimentoFolha m\n"
                + "inner join m.colaborador c\n"
                + "inner join m.aberturaPeriodo a\n"
                + "inner join m.itensMovimentoFolha i\n"
                + "inner join i.eventoColaborador ec\n"
                + "inner join ec.tipoCalculoEvento tc\n"
                + "inner join tc.evento e\n"
                + "inner join e.deParaTipoEventoDirf de\n"
                + "left join de.convenioPlanoSaude cps\n"
                + "left join cps.pessoa pcps\n"
                + "left join pcps.complemento pcs\n"
                + "inner join de.tipoEventoDirf te\n"
                + "where\n"
                + "extract(year from a.dataPagamento) = :anoBase\n"
                + "and\n"
                + "m.empresa.empresaDados.grupoEmpresa = :grupoEmpresa\n"
                + "and\n"
                + "m.aberturaPeriodo.tipoCalculo.tipoFolha != 2\n"
                + "and\n"
                + "te.identificador != 1\n"
                + "and\n"
                + "m.colaborador.pessoa.complemento.cnpj = :cpf\n"
                + "group by\n"
                + "pcps.nome,\n"
                + "pcs.cnpj,\n"
                + "te.descricao,\n"
                + "te.codigo ,\n"
                + "m.colaborador.numeroRegistro ,\n"
                + "m.colaborador.pessoa.nome,\n"
                + "m.colaborador.dataAdmissao ,\n"
                + "m.colaborador.dataDemissao,\n"
                + "i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento,\n"
                + "m.colaborador.pessoa.complemento.cnpj,\n"
                + "extract(month from m.aberturaPeriodo.dataPagamento)\n"
                + "order by m.colaborador.pessoa.complemento.cnpj";
        Query query = queryHql(hql).
                setParameter("cpf", cpf).
                setParameter("anoBase", anoBase.intValue()).
                setParameter("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        // toListMap turns each result row into a map keyed by the select aliases.
        List<HashMap> aux = toListMap(query);
        Double provento = 0D;
        Double desconto = 0D;
        // achou records whether the current row's code is already in retorno. It is reset at the
        // end of every row.
        boolean achou = false;
        List<HashMap> retorno = new ArrayList<>();
        for (HashMap hashAux : aux) {
            String siglaAux = (String) hashAux.get("SIGLA");
            // Codes in retorno are unique, so at most one entry matches even though the loop does
            // not stop early.
            for (HashMap hashRetorno : retorno) {
                String siglaRetorno = (String) hashRetorno.get("SIGLA");
                if (siglaAux.equals(siglaRetorno)) {
                    Short tipoEvento = (Short) hashAux.get("TIPO_EVENTO");
                    // Proventos add to the code's running total and other event types subtract
                    // from it.
                    if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                        provento = (Double) hashAux.get("VALOR_EVENTO");
                        Double valorAnt = (Double)hashRetorno.get("VALOR_TOTAL");
                        hashRetorno.put("VALOR_TOTAL", valorAnt + provento);
                    } else {
                        desconto = (Double) hashAux.get("VALOR_EVENTO");
                        Double valorAnt = (Double)hashRetorno.get("VALOR_TOTAL");
                        hashRetorno.put("VALOR_TOTAL", valorAnt - desconto);
                    }
                    achou = true;
                }
            }

            if (achou == false) {
                HashMap hashRetorno = new HashMap();
                hashRetorno.put("SIGLA", hashAux.get("SIGLA"));
                hashRetorno.put("DESCRICAO_DE_PARA", hashAux.get("DESCRICAO_DE_PARA"));
                // PROVENTO and DESCONTO are only initialised to 0 and are not updated afterwards;
                // only VALOR_TOTAL accumulates.
                hashRetorno.put("VALOR_TOTAL", 0D);
                hashRetorno.put("PROVENTO", 0D);
                hashRetorno.put("DESCONTO", 0D);
                // The agreement name and document come from the first row of each code. Later rows
                // of that code with another agreement are summed into the same total.
                hashRetorno.put("F_NOME_CONVENIO", (String) hashAux.get("F_NOME_CONVENIO"));
                hashRetorno.put("F_CNPJ_CONVENIO", (String) hashAux.get("F_CNPJ_CONVENIO"));
                Short tipoEvento = (Short) hashAux.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento = (Double) hashAux.get("VALOR_EVENTO");
                    Double valorAnt = (Double)hashRetorno.get("VALOR_TOTAL");
                    hashRetorno.put("VALOR_TOTAL", valorAnt + provento);
                } else {
                    desconto = (Double) hashAux.get("VALOR_EVENTO");
                    Double valorAnt = (Double)hashRetorno.get("VALOR_TOTAL");
                    hashRetorno.put("VALOR_TOTAL", valorAnt - desconto);
                }
                retorno.add(hashRetorno);
            }
            achou = false;
        }
        for (Object obj : retorno) {
            HashMap h = (HashMap) obj;
            // The sign is dropped. For example, proventos 500.00 and 200.00 with a 900.00 discount
            // give −200.00, stored as 200.00.
            h.put("VALOR_TOTAL", Math.abs((Double) h.get("VALOR_TOTAL")));
        }
        return retorno;
    }

    /**
     * Active collaborators are resolved as of the first of January of the base year. The date is
     * built from the text "01/01/" followed by the year, and the filter lists prepared in init are
     * passed along.
     */
    private List<Colaborador> getColaboradores(Empresa empresa, Integer anoBase) {
        Date dataFinal = ToolDate.strToDate("01/01/" + anoBase);
        return serviceColaboradorImpl.getColaboradoresAtivos(dataFinal, P_ID_CENTRO_CUSTO, P_ID_DEPARTAMENTOS, P_NR_REG_COLABORADORES, empresa);
    }

}
