/*
 * Gathers, for one company group and a payment-date window, the payroll, FeriasColaborador and
 * Recisao figures used to build a DIRF file, and packs them into a single DirfDados object.
 * getDados is the only public entry point; it calls one private loader per section. Each loader
 * takes the session from CoreBdUtil, runs one or more HQL queries bound to the shared dataInicial,
 * dataFinal and company group, and turns the alias-keyed result maps into small value objects. The
 * remuneration loaders run once for each mapped DIRF event type. Several queries feed one shared
 * list, where rows are merged by CPF, payment date and collaborator type: rows whose event type is
 * EVENTO_PROVENTO are added and all others subtracted.
 */
package mentor.service.impl.dirf.util.versao2019;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.TipoEventoDirf;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import mentor.service.impl.dirf.util.model.BlocoBPFDEC;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Instances are read-only after construction: the four fields are final and every loader only
 * reads them. One instance can therefore serve repeated getDados calls, and each call re-runs
 * every query.
 */
public class ArquivoDirfConsultas {

    /**
     * Lower bound of the payment-date window. Every query compares against it inclusively (>= or
     * between), and setDate binds it as a date, so any time-of-day part is ignored.
     */
    private final Date dataInicial;
    /**
     * Upper bound, also inclusive: a payment dated exactly on this day is counted.
     */
    private final Date dataFinal;
    private final EmpresaRh empresaRh;
    /**
     * Only its grupoEmpresa is used. Every query filters on empresa.empresaDados.grupoEmpresa, so
     * results span every company of that group, not just this one.
     */
    private final Empresa empresa;

    /**
     * Package-private. empresaRh must be non-null, because getEmpresa is called on it here. The
     * company is resolved once so that every loader shares it.
     */
    ArquivoDirfConsultas(Date dataInicial, Date dataFinal, EmpresaRh empresaRh) {
        this.dataInicial = dataInicial;
        this.dataFinal = dataFinal;
        this.empresaRh = empresaRh;
        empresa = empresaRh.getEmpresa();
    }

    /**
     * Runs the five loaders in sequence, and each one issues its own queries. Building the result
     * therefore costs many round trips: getTipoEventosDirf alone runs seven queries per event type
     * it finds. The loaders share no state beyond the constructor fields, so the order here only
     * fixes the order in which queries run.
     */
    public DirfDados getDados() {
        DirfDados dados = new DirfDados();

        dados.setTiposEventos(getTipoEventosDirf());
        dados.setValoresINSS(getValoresInss());
        dados.setValoresIRRF(getValoresIrrf());
        dados.setDependentes(getDependentes());
        dados.setColaboradores(getColaboradores());

        return dados;
    }

    /**
     * Loads the DIRF event types that have at least one mapping row in DeParaTipoEventoDirf and
     * whose codigo is one of the 25 codes bound below. It then builds one DifTipoEventosRemPeriodo
     * per type, holding that type's four remuneration lists.
     */
    private List<DifTipoEventosRemPeriodo> getTipoEventosDirf() {
        Session s = CoreBdUtil.getInstance().getSession();
        // distinct keeps a type mapped to several events from appearing more than once. A listed
        // code whose type has no mapping row is never returned, because the select starts from the
        // mapping table.
        String hql = " select distinct r.tipoEventoDirf "
                + " from DeParaTipoEventoDirf r "
                + " where  (r.tipoEventoDirf.codigo = :cod1  "
                + " or  r.tipoEventoDirf.codigo = :cod2  "
                + " or  r.tipoEventoDirf.codigo = :cod3  "
                + " or  r.tipoEventoDirf.codigo = :cod4  "
                + " or  r.tipoEventoDirf.codigo = :cod5  "
                + " or  r.tipoEventoDirf.codigo = :cod6  "
                + " or  r.tipoEventoDirf.codigo = :cod7  "
                + " or  r.tipoEventoDirf.codigo = :cod8  "
                + " or  r.tipoEventoDirf.codigo = :cod9  "
                + " or  r.tipoEventoDirf.codigo = :cod10 "
                + " or  r.tipoEventoDirf.codigo = :cod11 "
                + " or  r.tipoEventoDirf.codigo = :cod12 "
                + " or  r.tipoEventoDirf.codigo = :cod13 "
                + " or  r.tipoEventoDirf.codigo = :cod14 "
                + " or  r.tipoEventoDirf.codigo = :cod15 "
                + " or  r.tipoEventoDirf.codigo = :cod16 "
                + " or  r.tipoEventoDirf.codigo = :cod17 "
                + " or  r.tipoEventoDirf.codigo = :cod18 "
                + " or  r.tipoEventoDirf.codigo = :cod19 "
                + " or  r.tipoEventoDirf.codigo = :cod20 "
                + " or  r.tipoEventoDirf.codigo = :cod21 "
                + " or  r.tipoEventoDirf.codigo = :cod22 "
                + " or  r.tipoEventoDirf.codigo = :cod23 "
                + " or  r.tipoEventoDirf.codigo = :cod24 "
                + " or  r.tipoEventoDirf.codigo = :cod25)";
        // Each named parameter from :cod1 to :cod25 must be bound or Hibernate refuses to run the
        // query. Adding a code means adding both a clause in the string above and a binding here.
        Query q = s.createQuery(hql);
        q.setString("cod1", "RTRT");
        q.setString("cod2", "RTPO");
        q.setString("cod3", "RTPP");
        q.setString("cod4", "RTDP");
        q.setString("cod5", "RTPA");
        q.setString("cod6", "RTIRF");
        q.setString("cod7", "CJAC");
        q.setString("cod8", "CJAA");
        q.setString("cod9", "ESRT");
        q.setString("cod10", "ESPO");
        q.setString("cod11", "ESPP");
        q.setString("cod12", "ESDP");
        q.setString("cod13", "ESPA");
        q.setString("cod14", "ESIR");
        q.setString("cod15", "ESDJ");
        q.setString("cod16", "RIDAC");
        q.setString("cod17", "RIIRP");
        q.setString("cod18", "RIAP");
        q.setString("cod19", "RIMOG");
        q.setString("cod20", "RIP65");
        q.setString("cod21", "RIVC");
        q.setString("cod22", "RIBMR");
        q.setString("cod23", "RIL96");
        q.setString("cod24", "RIPTS");
        q.setString("cod25", "RIO");

        // The raw list is assigned unchecked; its elements are TipoEventoDirf because the select
        // returns the entity itself.
        List<TipoEventoDirf> ret = q.list();


        List<DifTipoEventosRemPeriodo> tiposRem = new LinkedList<>();
        // Per type, baseTributavel runs three queries, outrasBasesDirf and
        // getOutrosValoresIndenizatorios one each, and getRemuneracoes13SalarioFinal two. N types
        // therefore cost 7N queries, on top of the one above.
        for (TipoEventoDirf tipoEventoDirf : ret) {
            DifTipoEventosRemPeriodo aux = new DifTipoEventosRemPeriodo();
            List<DirfRemuneracoesPeriodo> basesTrib = baseTributavel(tipoEventoDirf);
            List<DirfRemuneracoesPeriodo> valoresIndenizatorios = getOutrosValoresIndenizatorios(tipoEventoDirf);
            List<DirfRemuneracoesPeriodo> outrasBases = outrasBasesDirf(tipoEventoDirf);
            List<DirfRemuneracoesPeriodo> rem13 = getRemuneracoes13SalarioFinal(tipoEventoDirf);

            aux.setBasesTrib(basesTrib);
            aux.setValoresIndenizatorios(valoresIndenizatorios);
            aux.setOutrasBases(outrasBases);
            aux.setTipoEventoDirf(tipoEventoDirf);
            aux.setValores13(rem13);
            tiposRem.add(aux);
        }
        return tiposRem;
    }

    /**
     * Sums ItemMovimentoFolha values for events mapped to the given type. Rows are kept only where
     * neither the period's nor the event's tipoFolha is CALCULO_DEC_13O or
     * CALCULO_ADIANTAMENTO_13O. Unlike the first query of baseTributavel, it keeps items of any
     * statusFolha and items linked to itemFeriasFolha.
     */
    private List<DirfRemuneracoesPeriodo> outrasBasesDirf(TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The sum is grouped by the event's tipoEvento as well as payment date, CPF and
        // collaborator type. One person on one date can therefore yield one row per tipoEvento
        // value.
        String hql
                = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i"
                + " where "
                + "      i.movimentoFolha.aberturaPeriodo.dataPagamento               >= :dataInicial "
                + " and i.movimentoFolha.aberturaPeriodo.dataPagamento               <= :dataFinal "
                + " and i.movimentoFolha.empresa.empresaDados.grupoEmpresa            = :grupoEmpresa "
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and "
                + "      i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and "
                + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and"
                + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + "       i.movimentoFolha.aberturaPeriodo.dataPagamento, "
                + "       i.movimentoFolha.colaborador.pessoa.complemento.cnpj, "
                + "       i.movimentoFolha.colaborador.tipoColaborador.identificador ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        // setEntity binds the group through its identifier, so the equality is checked on the
        // group's id.
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());


        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);

        // AliasToEntityMapResultTransformer turns each row into a Map keyed by the "as" aliases.
        // The keys read below must match the aliases in the select exactly, or get returns null.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();

        // Each row becomes its own entry without merging. A provento row and a non-provento row
        // for the same CPF and date stay as two separate entries, one added to and one subtracted
        // from.
        for (Map h : lista) {
            DirfRemuneracoesPeriodo rem = new DirfRemuneracoesPeriodo();
            ret.add(rem);
            Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
            Short tipoEvento = (Short) h.get("TIPO_EVENTO");

            // Hibernate returns sum over a Double column as Double, hence the cast.
            Double valor = (Double) h.get("VALOR");
            String cpf = (String) h.get("CPF");
            Long tipoColaborador = (Long) h.get("TIPO_COLABORADOR");


            rem.setCpf(cpf);
            rem.setDataPagamento(dataPagamento);
            rem.setTipoColaborador(tipoColaborador);

            // Rows whose tipoEvento equals EVENTO_PROVENTO add VALOR to the entry's current value,
            // and every other tipoEvento subtracts it. For example, VALOR 300 on a non-provento
            // row lowers the entry by 300.
            if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                rem.setValor(rem.getValor() + valor);
            } else {
                rem.setValor(rem.getValor() - valor);
            }
        }
        return ret;

    }

    /**
     * Builds the entries for one event type from three sources merged into a single list by CPF,
     * payment date and collaborator type. The sources are folha items, the itemFerias values
     * behind folha items, and ItemMovimentoRescisao items.
     */
    private List<DirfRemuneracoesPeriodo> baseTributavel(TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();
        // First source: folha items from movements whose statusFolha.codigo differs from
        // CALCULO_RESCISAO, with no itemFeriasFolha link, outside both 13th tipoFolha kinds, and
        // dated by the period's payment date.
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, "
                + "i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i "
                + " where "
                + "      i.movimentoFolha.statusFolha.codigo != :recisao "
                + " and  i.movimentoFolha.aberturaPeriodo.dataPagamento               >= :dataInicial "
                + " and i.movimentoFolha.aberturaPeriodo.dataPagamento               <= :dataFinal "
                + " and i.movimentoFolha.empresa.empresaDados.grupoEmpresa            = :grupoEmpresa "
                + " and i.itemFeriasFolha = null "
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and "
                + "      i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and "
                + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and "
                + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + "       i.movimentoFolha.aberturaPeriodo.dataPagamento, "
                + "       i.movimentoFolha.colaborador.pessoa.complemento.cnpj, "
                + "i.movimentoFolha.colaborador.tipoColaborador.identificador";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());


        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        // setParameter lets Hibernate infer the type for the statusFolha.codigo comparison.
        q.setParameter("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<Map> lista = q.list();
        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        // buildAndSetMapRemPeriodo merges into ret. Later sources add to entries created here
        // whenever CPF, date and collaborator type all match.
        for (Map h : lista) {

            buildAndSetMapRemPeriodo(h, ret);

        }

        // Second source: the itemFerias.valor behind folha items, dated by the ferias payment date
        // rather than the period's. The event filter checks the itemFerias event, while the sign
        // comes from the folha item's own event type. No tipoFolha filter applies here.
        s = CoreBdUtil.getInstance().getSession();
        hql = " select sum(i.itemFeriasFolha.itemFerias.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.itemFeriasFolha.itemFerias.ferias.dataPagamento as DATA_PAGAMENTO, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i "
                + " where  (i.movimentoFolha.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + "        and i.itemFeriasFolha.itemFerias.ferias.dataPagamento between :dataInicial and :dataFinal) "
                + " and (i.itemFeriasFolha.itemFerias.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + "            i.itemFeriasFolha.itemFerias.ferias.dataPagamento , "
                + "            i.movimentoFolha.colaborador.pessoa.complemento.cnpj , "
                + "            i.movimentoFolha.colaborador.tipoColaborador.identificador ";


        // q is reused as a variable; createQuery returns a fresh Query, so no binding from the
        // previous query carries over.
        q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q.list();
        for (Map h : lista) {

            buildAndSetMapRemPeriodo(h, ret);
        }



        // Third source: ItemMovimentoRescisao rows, dated by their Recisao payment date and
        // filtered by the Recisao company's group. Only the event's tipoFolha is checked, because
        // these rows have no movimentoFolha period.
        hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.recisao.dataPagamento as DATA_PAGAMENTO, "
                + " i.recisao.colaborador.pessoa.complemento.cnpj as CPF , "
                + " i.recisao.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoRescisao i "
                + " where   i.recisao.dataPagamento between :dataInicial and :dataFinal "
                + " and i.recisao.empresa.empresaDados.grupoEmpresa   = :grupoEmpresa "
                + " and ("
                + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and "
                + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + "           i.recisao.dataPagamento, "
                + "           i.recisao.colaborador.pessoa.complemento.cnpj, "
                + "           i.recisao.colaborador.tipoColaborador.identificador ";

        // Runs on the same session s obtained for the second source.
        Query q1 = s.createQuery(hql);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());


        q1.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q1.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q1.setEntity("tipoEventoDirf", tipoEventoDirf);


        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        lista = q1.list();


        // For example, an entry already at 2000 from the first source, plus a provento row of 500
        // here with the same CPF, date and collaborator type, ends as one entry at 2500 rather
        // than two entries.
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }
        return ret;
    }

    /**
     * Reads the ItemMovimentoRescisao value linked to each folha item, without summing or
     * grouping. It keeps rows whose Recisao payment date is in the window and whose linked
     * rescisão event is mapped to the type. Every matching folha item gives its own entry.
     */
    private List<DirfRemuneracoesPeriodo> getOutrosValoresIndenizatorios(TipoEventoDirf tipoEventoFirf) {
        String hql = " select i.itemMovRescisao.valor as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.itemMovRescisao.recisao.dataPagamento as DATA_PAGAMENTO, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i "
                + " where  (i.movimentoFolha.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + "        and i.itemMovRescisao.recisao.dataPagamento between :dataInicial and :dataFinal) "
                + " and (i.itemMovRescisao.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) ";

        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        // setParameter lets Hibernate infer the types here, where the other loaders call
        // setEntity.
        q.setParameter("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setParameter("tipoEventoDirf", tipoEventoFirf);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<Map> lista = q.list();
        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        for (Map h : lista) {
            DirfRemuneracoesPeriodo rem = new DirfRemuneracoesPeriodo();
            ret.add(rem);

            Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
            Short tipoEvento = (Short) h.get("TIPO_EVENTO");

            Double valor = (Double) h.get("VALOR");
            String cpf = (String) h.get("CPF");
            Long tipoColaborador = (Long) h.get("TIPO_COLABORADOR");
            rem.setCpf(cpf);
            rem.setTipoColaborador(tipoColaborador);

            rem.setDataPagamento(dataPagamento);


            if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                rem.setValor(rem.getValor() + valor);
            } else {
                rem.setValor(rem.getValor() - valor);
            }
        }
        return ret;

    }

    /**
     * Collects amounts for one event type from two queries merged by buildAndSetMapRemPeriodo.
     * Neither query selects a payment date, so DATA_PAGAMENTO is absent from the maps and get
     * returns null. Every entry therefore carries a null date and is effectively keyed only by CPF
     * and collaborator type.
     */
    private List<DirfRemuneracoesPeriodo> getRemuneracoes13SalarioFinal(TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Picks items where either the period's or the event's tipoFolha is CALCULO_DEC_13O and
        // the period is paid inside the window. Grouping omits the date, so every such payment in
        // the range collapses per CPF, collaborator type and tipoEvento.
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF , i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i "
                + " where "
                + "      i.movimentoFolha.aberturaPeriodo.dataPagamento              >= :dataInicial "
                + " and i.movimentoFolha.aberturaPeriodo.dataPagamento              <= :dataFinal "
                + " and i.movimentoFolha.empresa.empresaDados.grupoEmpresa          = :grupoEmpresa "
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decTerceiro or "
                + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro "
                + "          ) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj , "
                + "i.movimentoFolha.colaborador.tipoColaborador.identificador  ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();

        // For example, a provento row of 1500 and a non-provento row of 100 for one CPF and
        // collaborator type land in the same entry, moving it by +1500 and then by -100.
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);

        }

        // Second query: items whose event tipoFolha is CALCULO_FOLHA_COMPLEMENTAR_DEC, selected by
        // the period's dataInicio inside the window instead of its payment date. Both queries use
        // a null date, so these rows merge into the entries created by the first query.
        Session s1 = CoreBdUtil.getInstance().getSession();

        String hql1 = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i "
                + " where "
                + "      i.movimentoFolha.aberturaPeriodo.dataInicio              >= :dataInicial "
                + " and i.movimentoFolha.aberturaPeriodo.dataInicio              <= :dataFinal "
                + " and i.movimentoFolha.empresa.empresaDados.grupoEmpresa          = :grupoEmpresa "
                + " and (i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :compDec )  "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj, i.movimentoFolha.colaborador.tipoColaborador.identificador";

        Query q1 = s1.createQuery(hql1);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setShort("compDec", EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue());
        q1.setEntity("tipoEventoDirf", tipoEventoDirf);

        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q1.list();

        for (Map h : lista) {

            buildAndSetMapRemPeriodo(h, ret);
        }

        return ret;
    }

    /**
     * Merges one alias-keyed row into ret. It takes the first entry whose CPF, payment date and
     * collaborator type are equal under Objects.equals, so a null matches another null. If no
     * entry matches, it appends a new one.
     */
    private void buildAndSetMapRemPeriodo(Map h, List<DirfRemuneracoesPeriodo> ret) {
        Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
        Short tipoEvento = (Short) h.get("TIPO_EVENTO");

        Double valor = (Double) h.get("VALOR");
        String cpf = (String) h.get("CPF");
        Long tipoColaborador = (Long) h.get("TIPO_COLABORADOR");
        Optional<DirfRemuneracoesPeriodo> found = ret.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPagamento) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).findFirst();
        DirfRemuneracoesPeriodo rem;
        if (found.isPresent()) {
            rem = found.get();
        } else {
            rem = new DirfRemuneracoesPeriodo();
            ret.add(rem);
        }

        // On a found entry these setters write back values equal to what it already holds, so only
        // the amount actually changes.
        rem.setCpf(cpf);
        rem.setDataPagamento(dataPagamento);
        rem.setTipoColaborador(tipoColaborador);

        // Sign rule: EVENTO_PROVENTO rows add VALOR and any other tipoEvento subtracts it.
        // tipoEvento must be non-null, because equals is called on it.
        if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
            rem.setValor(rem.getValor() + valor);
        } else {
            rem.setValor(rem.getValor() - valor);
        }
    }

    /**
     * Builds IRRF entries from four queries in this order: folha salary IRRF, folha vrIrrf13Sal,
     * FeriasColaborador IRRF, and Recisao IRRF. Each later step merges into the entries made by
     * earlier ones, and each step uses its own matching rule, so reordering the steps changes the
     * result.
     */
    private List<DirfValoresIRRFPer> getValoresIrrf() {
        Session s = CoreBdUtil.getInstance().getSession();
        // Movements whose statusFolha.codigo equals CALCULO_RESCISAO are left out of this sum.
        String hql = " select sum(m.vrIrrfSalario) as VR_IRRF, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, m.colaborador.pessoa.complemento.cnpj as CPF, "
                + " m.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from MovimentoFolha m "
                + " where  m.statusFolha.codigo != :recisao "
                + " and m.aberturaPeriodo.dataPagamento               >= :dataInicial "
                + " and m.aberturaPeriodo.dataPagamento               <= :dataFinal "
                + " and m.empresa.empresaDados.grupoEmpresa            = :grupoEmpresa "
                + " group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj,"
                + "m.colaborador.tipoColaborador.identificador ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<DirfValoresIRRFPer> ret = new LinkedList<>();
        //Tabela de irrf de um periodo
        for (Map map : lista) {
            // Group keys are unique within this result, so each row simply becomes a new entry.
            // valorIRRF13 is set to 0.0 so the next step can add to it.
            String cpf = (String) map.get("CPF");

            Double vrIR = (Double) map.get("VR_IRRF");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");
            DirfValoresIRRFPer rem = new DirfValoresIRRFPer();
            rem.setCpf(cpf);
            rem.setValorIRRF(vrIR);
            rem.setValorIRRF13(0.0);
            rem.setTipoColaborador(tipoColaborador);
            rem.setDataPagamento(dataPag);
            ret.add(rem);
        }

        // Period selection depends on tipoFolha. When it is 2, the payment date must fall in the
        // window. Otherwise the whole period, from dataInicio to dataFinal, must lie inside the
        // window, whatever its payment date.
        String hql13 = " select  sum(m.vrIrrf13Sal) as VR_IRRF_13SAL, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, m.colaborador.pessoa.complemento.cnpj as CPF, "
                + " m.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from MovimentoFolha m "
                + " where  m.statusFolha.codigo != :recisao "
                + " and ( (m.aberturaPeriodo.tipoCalculo.tipoFolha = 2 and m.aberturaPeriodo.dataPagamento               >= :dataInicial "
                + " and m.aberturaPeriodo.dataPagamento               <= :dataFinal ) "
                + " or  (m.aberturaPeriodo.tipoCalculo.tipoFolha != 2 and m.aberturaPeriodo.dataInicio               >= :dataInicial "
                + " and m.aberturaPeriodo.dataFinal               <= :dataFinal ) ) "
                + " and m.empresa.empresaDados.grupoEmpresa            = :grupoEmpresa "
                + " group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj,"
                + "m.colaborador.tipoColaborador.identificador ";

        q = s.createQuery(hql13);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista13 = q.list();
        for (Map map : lista13) {
            String cpf = (String) map.get("CPF");

            if (cpf.equals("00000000000")) {
                System.out.println("");
            }
            Double vrIR13 = (Double) map.get("VR_IRRF_13SAL");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");
            // Matching here uses the CPF alone and stops at the first hit. A vrIrrf13Sal value is
            // added to that CPF's earliest entry in the list, whatever its date or collaborator
            // type. A new entry is made only for a CPF with no entry yet.
            boolean achou = false;
            for (DirfValoresIRRFPer d : ret) {
                if (d.getCpf().equals(cpf)) {
                    d.setValorIRRF13(vrIR13 + d.getValorIRRF13());
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                DirfValoresIRRFPer rem = new DirfValoresIRRFPer();
                rem.setCpf(cpf);
                rem.setValorIRRF13(vrIR13);
                rem.setTipoColaborador(tipoColaborador);
                rem.setDataPagamento(dataPag);
                ret.add(rem);
            }
        }
        lista = null;
        // FeriasColaborador IRRF, dated by the ferias payment date and filtered through the
        // periodoFerias company's group.
        hql = " select sum(f.vrIrrfFerias) as VR_IRRF, "
                + " f.dataPagamento as DATA_PAGAMENTO, f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj as CPF , f.periodoAqFeriasColab.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from FeriasColaborador f "
                + " where  f.dataPagamento between :dataInicial and :dataFinal "
                + " and  f.periodoFerias.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by  f.dataPagamento, f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj ,   f.periodoAqFeriasColab.colaborador.tipoColaborador.identificador ";
        Query q1 = s.createQuery(hql);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);

        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q1.list();
        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            if (cpf.equals("00000000000")) {
                System.out.println("");
            }
            Double vrIR = (Double) map.get("VR_IRRF");

            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");
            // Matches on CPF, date and collaborator type. The ferias IRRF is set rather than
            // added, which works because the group by makes each key appear only once in this
            // result.
            Optional<DirfValoresIRRFPer> found = ret.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPag) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).findFirst();
            DirfValoresIRRFPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresIRRFPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            rem.setTipoColaborador(tipoColaborador);

            rem.setValorIRRFFerias(vrIR);
            rem.setDataPagamento(dataPag);

        }
        // Recisao IRRF: vrlIrrf and vlrIrrfFerias are summed together into VR_IRRF, and vlrIrrf13
        // is summed separately into VR_IRRF_13SAL.
        hql = " select sum(r.vrlIrrf + r.vlrIrrfFerias) as VR_IRRF ,  sum(r.vlrIrrf13) as VR_IRRF_13SAL, "
                + " r.dataPagamento as DATA_PAGAMENTO, r.colaborador.pessoa.complemento.cnpj as CPF,  r.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from Recisao r "
                + " where  r.dataPagamento between :dataInicial and :dataFinal "
                + " and  r.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by  r.dataPagamento, r.colaborador.pessoa.complemento.cnpj , r.colaborador.tipoColaborador.identificador ";
        Query q2 = s.createQuery(hql);
        q2.setDate("dataInicial", dataInicial);
        q2.setDate("dataFinal", dataFinal);

        q2.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q2.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q2.list();
        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            Double vrIR = (Double) map.get("VR_IRRF");
            Double vrIR13 = (Double) map.get("VR_IRRF_13SAL");

            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");

            Optional<DirfValoresIRRFPer> found = ret.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPag) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).findFirst();
            DirfValoresIRRFPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresIRRFPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            rem.setTipoColaborador(tipoColaborador);

            // Both amounts are added to the matched entry. A Recisao on the same date, CPF and
            // collaborator type as a folha payment raises that entry instead of creating a second
            // one; for example, 120 from folha plus 80 here gives 200.
            rem.setValorIRRF(rem.getValorIRRF() + vrIR);
            rem.setValorIRRF13(rem.getValorIRRF13() + vrIR13);
            rem.setDataPagamento(dataPag);
        }
        return ret;
    }

    /**
     * Sums INSS per payment date, CPF and collaborator type. Salary and ferias INSS are added
     * together inside the query, and vrInss13Sal is kept apart. Unlike the IRRF loader, no
     * statusFolha filter applies.
     */
    private List<DirfValoresInssPer> getValoresInss() {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(m.vrInssSalario + m.vrInssFerias) as VR_INSS, sum(m.vrInss13Sal) as VR_INSS_13SAL, "
                + "m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, m.colaborador.pessoa.complemento.cnpj as CPF ,  m.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from MovimentoFolha m "
                + " where "
                + "      m.aberturaPeriodo.dataPagamento               >= :dataInicial "
                + " and m.aberturaPeriodo.dataPagamento               <= :dataFinal "
                + " and m.empresa.empresaDados.grupoEmpresa            = :grupoEmpresa "
                + "group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj ,m.colaborador.tipoColaborador.identificador ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<DirfValoresInssPer> ret = new LinkedList<>();
        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            Double vrInss = (Double) map.get("VR_INSS");
            Double vrInss13 = (Double) map.get("VR_INSS_13SAL");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");
            // Matching ignores collaborator type. Groups that differ only in that field merge into
            // one entry, whose tipoColaborador ends as the last merged row's value.
            Optional<DirfValoresInssPer> found = ret.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPag)).findFirst();
            DirfValoresInssPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresInssPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            rem.setTipoColaborador(tipoColaborador);

            // For example, two groups for one CPF and date with VR_INSS 100 and 50 raise that
            // entry's valorInss by 150.
            rem.setValorInss(rem.getValorInss() + vrInss);
            rem.setValorInss13(rem.getValorInss13() + vrInss13);
            rem.setDataPagamento(dataPag);
        }
        return ret;
    }

    /**
     * Returns one entry per MovimentoFolha paid in the window, without grouping. A CPF with
     * several movements on one payment date yields several entries, each with its own nrDepIrrf.
     */
    private List<DirfDependentes> getDependentes() {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select m.nrDepIrrf as NR_DEP_IRRF, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, m.colaborador.pessoa.complemento.cnpj as CPF"
                + " from MovimentoFolha m "
                + " where "
                + "      m.aberturaPeriodo.dataPagamento               >= :dataInicial "
                + " and m.aberturaPeriodo.dataPagamento               <= :dataFinal "
                + " and m.empresa.empresaDados.grupoEmpresa            = :grupoEmpresa";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<DirfDependentes> ret = new LinkedList<>();
        for (Map h : lista) {
            Short nrDepIRRF = (Short) h.get("NR_DEP_IRRF");
            Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
            String cpf = (String) h.get("CPF");

            DirfDependentes dep = new DirfDependentes();
            dep.setCpf(cpf);
            dep.setDataPagamento(dataPagamento);
            dep.setNrDependentes(nrDepIRRF);
            ret.add(dep);
        }
        return ret;
    }

    /**
     * Lists the people with a MovimentoFolha paid in the window, ordered by CPF. distinct applies
     * to CPF, name and collaborator type together, so one person with two collaborator types
     * appears twice.
     */
    private List<BlocoBPFDEC> getColaboradores() {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select distinct c.pessoa.complemento.cnpj as CPF, c.pessoa.nome as NOME_COLABORADOR,  "
                + " c.tipoColaborador.identificador as COD_TIPO_COLABORADOR "
                + " from MovimentoFolha m "
                + " inner join m.colaborador c "
                + " where "
                + "       m.aberturaPeriodo.dataPagamento  >= :dataInicial "
                + " and m.aberturaPeriodo.dataPagamento  <= :dataFinal "
                + " and m.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " order by  c.pessoa.complemento.cnpj ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> aux = q.list();
        List<BlocoBPFDEC> ret = new LinkedList<>();
        for (Map map : aux) {
            String cpf = (String) map.get("CPF");
            String nome = (String) map.get("NOME_COLABORADOR");
            // Reads the alias COD_TIPO_COLABORADOR, not TIPO_COLABORADOR as the other loaders do;
            // this key and the alias in the select must change together.
            Long codColab = (Long) map.get("COD_TIPO_COLABORADOR");
            BlocoBPFDEC col = new BlocoBPFDEC();
            col.setCpf(cpf);
            col.setNome(nome);
            col.setTipoColaborador(codColab);
            ret.add(col);
        }
        return ret;
    }
}
