package com.touchcomp.basementorvalidator.others.cpfcnpj;

/**
 * Check digits of the Brazilian CPF (11 digits) and CNPJ (14 digits).
 */
public class ValidadeCPFCNPJ {

    /**
     * True when the number, with or without its mask, is a CPF or a CNPJ whose check digits are
     * right.
     */
    public static boolean isValid(String numero) {
        if (numero == null) {
            return false;
        }
        String n = numero.replaceAll("\\D", "");
        if (n.length() == 11) {
            return isCPF(n);
        } else if (n.length() == 14) {
            return isCNPJ(n);
        }
        return false;
    }

    /**
     * True when both CNPJs share the same root (the first eight digits: the same company).
     */
    public static boolean validarRaizCnpj(String cnpj1, String cnpj2) {
        if (cnpj1 == null || cnpj2 == null) {
            return false;
        }
        String a = cnpj1.replaceAll("\\D", "");
        String b = cnpj2.replaceAll("\\D", "");
        return a.length() == 14 && b.length() == 14 && a.substring(0, 8).equals(b.substring(0, 8));
    }

    private static boolean isCPF(String n) {
        if (n.chars().distinct().count() == 1) {
            return false;
        }
        return digito(n, 9, 10) == n.charAt(9) - '0' && digito(n, 10, 11) == n.charAt(10) - '0';
    }

    private static int digito(String n, int tamanho, int pesoInicial) {
        int soma = 0;
        for (int i = 0; i < tamanho; i++) {
            soma += (n.charAt(i) - '0') * (pesoInicial - i);
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }

    private static boolean isCNPJ(String n) {
        if (n.chars().distinct().count() == 1) {
            return false;
        }
        return digitoCNPJ(n, 12) == n.charAt(12) - '0' && digitoCNPJ(n, 13) == n.charAt(13) - '0';
    }

    private static int digitoCNPJ(String n, int tamanho) {
        int soma = 0;
        int peso = 2;
        for (int i = tamanho - 1; i >= 0; i--) {
            soma += (n.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }
}
