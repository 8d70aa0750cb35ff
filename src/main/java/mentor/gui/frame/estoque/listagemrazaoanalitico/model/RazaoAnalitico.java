/*
 * Holds one stock-ledger line as mutable fields set and read through plain accessors, and computes
 * none of them itself. Identifiers, texts, codes and the date start as null, while every quantity,
 * value, balance and daily total starts at 0.0. Ordering looks only at the product identifier and
 * the movement date. Both are compared through a null-tolerant helper that puts missing values
 * first, so lines of one product with no date lead that product.
 */
package mentor.gui.frame.estoque.listagemrazaoanalitico.model;

import java.util.Date;

/**
 * One line of the analytic stock ledger of a product: a movement with its quantity and value, the
 * balances after it and the totals of its day. Lines sort by product, then by date.
 */
public class RazaoAnalitico implements Comparable<RazaoAnalitico> {

    /**
     * Second sort key, used only when two lines have the same product id; a null date sorts before
     * any real date.
     */
    private Date dataMovimento;

    private String descricao;

    private Short entradaSaida;

    /**
     * First sort key. A line with a null product id sorts before every line that has one.
     */
    private Long idProduto;

    private String nomeProduto;

    private String codAux;

    /**
     * The centre, grade and lot fields play no part in ordering. Lines that differ only in these
     * compare as equal when product and date match.
     */
    private Long idCentroEstoque;

    private String centroEstoque;

    private Long idGradeCor;

    private String gradeCor;

    private String loteFabricacao;

    private String unidadeMedida;

    private String especie;

    private String subEspecie;

    private Short movimentacaoFisica;

    private Integer tipoMovimento;

    /**
     * Starting at 0.0 means a line whose amounts were never set reads zero, not null, but any
     * setter can still store null.
     */
    private Double quantidade = 0.0;

    private Double valorUnitario = 0.0;

    /**
     * Not derived from quantity and unit value here; a quantity of 2 and a unit value of 5 give 10
     * only if a caller sets 10.
     */
    private Double valorTotal = 0.0;

    /**
     * The average values are stored as given, and no method recomputes them when quantities or
     * values change.
     */
    private Double valorMedio = 0.0;

    private Double valorMedioAnt = 0.0;

    /**
     * The running balances are never updated by this class, so whatever fills the ledger must set
     * them line by line in sorted order.
     */
    private Double saldoQuantitativo = 0.0;

    private Double saldoValor = 0.0;

    private Double saldoQtdAnterior = 0.0;

    private Double saldoVlrAnterior = 0.0;

    /**
     * The four daily totals default to 0.0 and are also filled from outside; nothing here sums
     * them from the lines of a day.
     */
    private Double qtdEntradaDia = 0.0;

    private Double qtdSaidaDia = 0.0;

    private Double vlrEntradaDia = 0.0;

    private Double vlrSaidaDia = 0.0;

    public Date getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public Long getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Long idProduto) {
        this.idProduto = idProduto;
    }

    public String getNomeProduto() {
        return nomeProduto;
    }

    public void setNomeProduto(String nomeProduto) {
        this.nomeProduto = nomeProduto;
    }

    public String getCodAux() {
        return codAux;
    }

    public void setCodAux(String codAux) {
        this.codAux = codAux;
    }

    public Long getIdCentroEstoque() {
        return idCentroEstoque;
    }

    public void setIdCentroEstoque(Long idCentroEstoque) {
        this.idCentroEstoque = idCentroEstoque;
    }

    public String getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(String centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Long getIdGradeCor() {
        return idGradeCor;
    }

    public void setIdGradeCor(Long idGradeCor) {
        this.idGradeCor = idGradeCor;
    }

    public String getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(String gradeCor) {
        this.gradeCor = gradeCor;
    }

    public String getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(String loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public String getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(String unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public String getEspecie() {
        return especie;
    }

    public void setEspecie(String especie) {
        this.especie = especie;
    }

    public String getSubEspecie() {
        return subEspecie;
    }

    public void setSubEspecie(String subEspecie) {
        this.subEspecie = subEspecie;
    }

    public Short getMovimentacaoFisica() {
        return movimentacaoFisica;
    }

    public void setMovimentacaoFisica(Short movimentacaoFisica) {
        this.movimentacaoFisica = movimentacaoFisica;
    }

    public Integer getTipoMovimento() {
        return tipoMovimento;
    }

    public void setTipoMovimento(Integer tipoMovimento) {
        this.tipoMovimento = tipoMovimento;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorMedio() {
        return valorMedio;
    }

    public void setValorMedio(Double valorMedio) {
        this.valorMedio = valorMedio;
    }

    public Double getValorMedioAnt() {
        return valorMedioAnt;
    }

    public void setValorMedioAnt(Double valorMedioAnt) {
        this.valorMedioAnt = valorMedioAnt;
    }

    public Double getSaldoQuantitativo() {
        return saldoQuantitativo;
    }

    public void setSaldoQuantitativo(Double saldoQuantitativo) {
        this.saldoQuantitativo = saldoQuantitativo;
    }

    public Double getSaldoValor() {
        return saldoValor;
    }

    public void setSaldoValor(Double saldoValor) {
        this.saldoValor = saldoValor;
    }

    public Double getSaldoQtdAnterior() {
        return saldoQtdAnterior;
    }

    public void setSaldoQtdAnterior(Double saldoQtdAnterior) {
        this.saldoQtdAnterior = saldoQtdAnterior;
    }

    public Double getSaldoVlrAnterior() {
        return saldoVlrAnterior;
    }

    public void setSaldoVlrAnterior(Double saldoVlrAnterior) {
        this.saldoVlrAnterior = saldoVlrAnterior;
    }

    public Double getQtdEntradaDia() {
        return qtdEntradaDia;
    }

    public void setQtdEntradaDia(Double qtdEntradaDia) {
        this.qtdEntradaDia = qtdEntradaDia;
    }

    public Double getQtdSaidaDia() {
        return qtdSaidaDia;
    }

    public void setQtdSaidaDia(Double qtdSaidaDia) {
        this.qtdSaidaDia = qtdSaidaDia;
    }

    public Double getVlrEntradaDia() {
        return vlrEntradaDia;
    }

    public void setVlrEntradaDia(Double vlrEntradaDia) {
        this.vlrEntradaDia = vlrEntradaDia;
    }

    public Double getVlrSaidaDia() {
        return vlrSaidaDia;
    }

    public void setVlrSaidaDia(Double vlrSaidaDia) {
        this.vlrSaidaDia = vlrSaidaDia;
    }
    /**
     * Lines with equal product and date compare as 0. A stable sort such as Collections.sort
     * therefore keeps their input order, and the result is consistent with the date check for any
     * product.
     */
    @Override
    public int compareTo(RazaoAnalitico o) {
        // Product 5 against product 7 returns a negative result at once, without looking at the
        // dates.
        int c = compare(idProduto, o.idProduto);
        // The date is compared only on a tie. For product 5 on two different days the earlier day
        // comes first, so the list is grouped by product and ordered by date within each group.
        return c != 0 ? c : compare(dataMovimento, o.dataMovimento);
    }

    /**
     * Puts null before any value. Two nulls give 0, null against a value gives -1, a value against
     * null gives 1, and only two non-null values reach their natural compareTo.
     */
    private static <T extends Comparable<T>> int compare(T a, T b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        // Long and Date both compare by natural order, numeric for ids and chronological for
        // dates.
        return a.compareTo(b);
    }
}
