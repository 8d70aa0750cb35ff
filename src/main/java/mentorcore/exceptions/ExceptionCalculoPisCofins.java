package mentorcore.exceptions;

public class ExceptionCalculoPisCofins {
}
